package app.spine;

/**
 * Spine calculator that uses only the table interpolation of {@link SpineCalculator}.
 */
public class SimpleSpineCalculator extends SpineCalculator {
}
