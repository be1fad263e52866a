package app.spine;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Spine calculation from a power-law table over draw weights.
 * <p>
 * Maintains the 'dirty'/computed state of the calculation and caches the result of the last calculation.
 */
public abstract class SpineCalculator {

    /**
     * The three tables are parallel: entry i of coefficients and exponents belongs to
     * drawWeights[i]. All must have 14 entries, and drawWeights must stay ascending.
     */
    public static double[] spineCoefficients = {50699514.5935743,
                                                64178832.0703118,
                                                308265374.570049,
                                                187254936.813886,
                                                85693846.4526399,
                                                42150686.9181142,
                                                22971293.5603346,
                                                4607642.34644619,
                                                3053693.06797413,
                                                2898393.11605129,
                                                2413899.30959512,
                                                1502903.82872381,
                                                1057715.34393277,
                                                813655.200057653};
    public static double[] spineExponents = {-3.1729959416,
                                              -3.2933796459,
                                              -3.8190229508,
                                              -3.6817259553,
                                              -3.4761157838,
                                              -3.2941779753,
                                              -3.1428786028,
                                              -2.6946019625,
                                              -2.600660679,
                                              -2.6153382558,
                                              -2.588798471,
                                              -2.470771894,
                                              -2.391637652,
                                              -2.3381334553};
    public static double[] drawWeights = {18, 22, 24, 26, 29.5, 34, 38, 42, 46, 50, 55, 60, 65, 70};

    /**
     * Holds the current result only while dirty is false.
     */
    public double cachedValue;

    public double drawWeight = -1.0;
    public double arrowLength = -1.0;

    /**
     * Starts true so the first computeSpine call calculates.
     */
    public final AtomicBoolean dirty = new AtomicBoolean(true);

    /**
     * Returns the spine value for the current draw weight and arrow length, interpolated between the
     * table entries. The result is cached until an input changes.
     *
     * @return the spine value, or -1.0 if arrow length or draw weight is not positive
     */
    public double computeSpine() {
        // The flag is cleared before computing, so an input changed during the computation sets it
        // again and the next call recomputes.
        if (dirty.compareAndSet(true, false)) {
            double spine;
            // With the -1.0 defaults this branch is skipped until both inputs are set positive.
            if (!(arrowLength <= 0.0) && !(drawWeight <= 0.0)) {
                double fraction;
                int lower = 0;

                // check if specified draw weight is out of range of defined constants and interpolate delta factor linearly using first or last interval
                if (drawWeight <= drawWeights[0]) { // at the low end of the range
                    // Example: drawWeight 16 gives fraction = (16 - 18) / (22 - 18) = -0.5 on the first
                    // interval.
                    fraction = (drawWeight - drawWeights[0]) / (drawWeights[1] - drawWeights[0]);
                } else if (drawWeight > drawWeights[drawWeights.length - 1]) { // at the high end of the range
                    // Beyond 70 the last interval is used with fraction > 1, e.g. 75 gives fraction = (75 - 65)
                    // / 5 = 2.
                    lower = drawWeights.length - 2;
                    fraction = (drawWeight - drawWeights[lower]) / (drawWeights[lower + 1] - drawWeights[lower]);
                } else {
                    // within table range, linear interpolation from curve at given arrow length
                    // scan for lower bounding table link
                    for (int i = drawWeights.length - 2; i >= 0; i--) {
                        if (drawWeight > drawWeights[i]) {
                            lower = i;
                            break;
                        }
                    }
                    fraction = (drawWeight - drawWeights[lower]) / (drawWeights[lower + 1] - drawWeights[lower]);
                }

                spine = spineCoefficients[lower] * Math.pow(arrowLength, spineExponents[lower]);
                double spineUpper = spineCoefficients[lower + 1] * Math.pow(arrowLength, spineExponents[lower + 1]);
                // Blends the two power-law curves at the same arrow length, e.g. fraction = 0.25 takes 75% of
                // the lower curve and 25% of the upper.
                spine = spine + (spineUpper - spine) * fraction;
            } else {
                // no valid arrow length or draw weight
                spine = -1.0;
            }
            cachedValue = spine;
        }
        return cachedValue;
    }

    /**
     * Only a changed value marks the result dirty; setting the same weight keeps the cache.
     */
    public void setDrawWeight(double weight) {
        if (drawWeight != weight) {
            drawWeight = weight;
            dirty.set(true);
        }
    }

}
