package app.spines.ui;

import app.arrows.data.BowType;
import app.arrows.data.SerieShaftItem;
import app.arrows.viewmodel.BowSetup;

import java.util.Comparator;

/**
 * Orders shafts by how far their corrected spine lies from the bow setup's computeSpeed(), nearest
 * first; equal distances compare as 0.
 */
public final class SpineDistanceComparator implements Comparator<SerieShaftItem> {
    // CHECKSTYLE.OFF: VisibilityModifier
    /**
     * Criteria for sorting.
     */
    public final BowSetup criteria;
    // CHECKSTYLE.ON: VisibilityModifier

    /**
     * Create new comparator.
     * @param bowSetup bow settings
     */
    public SpineDistanceComparator(final BowSetup bowSetup) {
        this.criteria = bowSetup;
    }

    @Override
    public final int compare(final SerieShaftItem ga, final SerieShaftItem gb) {
        final BowSetup cr = this.criteria;
        double da;
        double db;
        // Only RECURVE uses the recurve correction; every other bow type takes the compound one.
        // Example: spine 500, correction 10, target 480 gives distance 30.
        if (cr.bowType == BowType.RECURVE) {
            da = Math.abs(ga.shaftData.spineValue + ga.shaftData.spineCorrectionRecurve - cr.computeSpeed());
            db = Math.abs(gb.shaftData.spineValue + gb.shaftData.spineCorrectionRecurve - cr.computeSpeed());
        }
        else {
            da = Math.abs(ga.shaftData.spineValue + ga.shaftData.spineCorrectionCompound - cr.computeSpeed());
            db = Math.abs(gb.shaftData.spineValue + gb.shaftData.spineCorrectionCompound - cr.computeSpeed());
        }
        return Double.compare(da, db);
    }
}
