package app.spine;

/**
 * Spine calculator with a model formula that is quadratic in the ATA speed and linear in the peak draw weight.
 */
public class ModelSpineCalculator extends SpineCalculator {

    /**
     * -1.0 marks both inputs as unset; the formula does not check for it.
     */
    public double peakDrawWeight = -1.0;
    public double ataSpeed = -1.0;

    /**
     * Computes the model formula for the current peak draw weight and ATA speed.
     *
     * @return the equivalent draw weight
     */
    public final double computeEquivalentDrawWeight() {
        double correctionOffset = -40.79471811702;
        double correctionFactor = 0.145354712051664;
        double correctionQuadr = 1.729201972582e-05;
        double correctionExp = 2.0645192386;
        double correctionLinear = -0.00913159354;
        // Example: ataSpeed 0 and peakDrawWeight 1 give 2.0645192386 - 40.79471811702 =
        // -38.73019887842.
        return (correctionLinear * ataSpeed + correctionQuadr * ataSpeed * ataSpeed + correctionExp) * peakDrawWeight
                + (ataSpeed * correctionFactor + correctionOffset);
    }

}
