package app.geometry;

import android.graphics.Rect;

import support.DragCallback;

/**
 * Lightweight container for a pair of objects.
 */
public final class RectPair {

    public final Object first;
    public final Object second;

    /**
     * Constructor for a Pair.
     *
     * @param first the first object in the Pair
     * @param second the second object in the pair
     */
    public RectPair(final Rect first, final Rect second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link RectPair} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     *         equal
     */
    @Override
    public boolean equals(final Object o) {
        // The instanceof check also rejects null, so equals returns false rather than throwing
        // when given null.
        if (!(o instanceof RectPair)) {
            return false;
        }
        final RectPair p = (RectPair) o;
        return DragCallback.objectsEqual(p.first,
                first) && DragCallback.objectsEqual(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public int hashCode() {
        // XOR of the two hashes, with a null side counting as 0. Equal pairs always hash alike,
        // and a pair with its sides swapped gets the same hash.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" +
                first +
                " " + second +
                "}";
    }
}
