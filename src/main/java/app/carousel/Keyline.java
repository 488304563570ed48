package app.carousel;

/**
 * One keyline of a carousel. CarouselDebugDecoration draws a line for each and reads nothing of it.
 */
public final class Keyline {
}
