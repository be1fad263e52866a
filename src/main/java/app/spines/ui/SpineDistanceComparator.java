package app.spines.ui;

import app.arrows.data.BowType;
import app.arrows.data.SerieShaftItem;
import app.arrows.viewmodel.BowSetup;

import java.util.Comparator;

/**
 * Orders shafts by how far their corrected spine lies from the bow setup's computeSpine(), nearest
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
    public final int compare(final SerieShaftItem first, final SerieShaftItem second) {
        final BowSetup bowSetup = this.criteria;
        double firstDistance;
        double secondDistance;
        // Only RECURVE uses the recurve correction; every other bow type takes the compound one.
        // Example: spine 500, correction 10, target 480 gives distance 30.
        if (bowSetup.bowType == BowType.RECURVE) {
            firstDistance = Math.abs(first.shaftData.spineValue + first.shaftData.spineCorrectionRecurve - bowSetup.computeSpine());
            secondDistance = Math.abs(second.shaftData.spineValue + second.shaftData.spineCorrectionRecurve - bowSetup.computeSpine());
        }
        else {
            firstDistance = Math.abs(first.shaftData.spineValue + first.shaftData.spineCorrectionCompound - bowSetup.computeSpine());
            secondDistance = Math.abs(second.shaftData.spineValue + second.shaftData.spineCorrectionCompound - bowSetup.computeSpine());
        }
        return Double.compare(firstDistance, secondDistance);
    }
}
