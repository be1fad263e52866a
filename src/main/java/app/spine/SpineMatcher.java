package app.spine;

import app.arrows.data.BowType;
import app.arrows.data.SerieShaftItem;

/**
 * Helper class to compare given measured spine value with target measured spine in matching range of plus/minus tolerance.
 * <p>
 * Initialized with the target spine value, and computing measured spine values based on the given bow type.
 */
public class SpineMatcher {

    public final double targetSpine;
    public final BowType bowType;

    public SpineMatcher(BowType type, double spineValue) {
        targetSpine = spineValue;
        bowType = type;
    }

    public final double measuredSpine(SerieShaftItem data) {
        // apply appropriate correction depending on bow type
        return data.shaftData.spineValue + (bowType == BowType.RECURVE ? data.shaftData.spineCorrectionRecurve : data.shaftData.spineCorrectionCompound);
    }

    /**
     * Return true if the specified data's measured spine is within the target spine matching range.
     *
     * @param item the shaft item to verify
     * @return true for if the measured spine is in range of target spread
     */
    public boolean isWithinTolerance(SerieShaftItem item) {
        double spine = measuredSpine(item);
        // Inclusive band of plus or minus 0.025: target 0.500 accepts 0.475 to 0.525.
        return (targetSpine - 0.025 <= spine) && (targetSpine + 0.025 >= spine);
    }

    /**
     * Return true if the specified data's measured spine value is lower than the target spine matching range,
     * but no more than 0.07 below the target spine.
     *
     * @param item the shaft item to verify
     * @return true for if the measured spine is slightly lower than the target spine range
     */
    public boolean isTooStiff(SerieShaftItem item) {
        double spine = measuredSpine(item);
        // Covers spine below the band down to target - 0.07 inclusive, so target 0.500 gives 0.430
        // <= spine < 0.475. Anything further below matches none of the three checks.
        return (spine < targetSpine) && !isWithinTolerance(item) && !(spine < targetSpine - 0.07);
    }

    /**
     * Return true if the specified data's measured spine value is higher than the target spine matching range,
     * but no more than 0.07 above the target spine.
     *
     * @param item the shaft item to verify
     * @return true for if the measured spine is slightly higher than the target spine range
     */
    public boolean isTooWeak(SerieShaftItem item) {
        double spine = measuredSpine(item);
        // Covers spine above the band up to target + 0.07 inclusive, so target 0.500 gives 0.525 <
        // spine <= 0.570.
        return (spine > targetSpine) && !isWithinTolerance(item) && !(spine > targetSpine + 0.07);
    }

}
