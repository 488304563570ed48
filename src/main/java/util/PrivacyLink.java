/*
 * Immutable pair of a language type code and the link data that goes with it.
 */
package util;

/**
 * The privacy policy link of one app language: type 23 German, 24 English, 25 Russian.
 */
public final class PrivacyLink {
    public final int type;
    public final Object data;

    public PrivacyLink(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
