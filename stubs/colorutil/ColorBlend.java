/*
 * Stand-in for androidx.core.graphics.ColorUtils, for CarouselDebugDecoration, which reads its
 * per-thread scratch array.
 */
package colorutil;

public final class ColorBlend {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();
}
