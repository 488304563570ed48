package app.carousel;

/**
 * One keyline of a carousel. CarouselDebugDecoration draws a line for each at its location.
 */
public final class Keyline {
    /**
     * Where the keyline lies along the carousel, in pixels.
     */
    public float location;
}
