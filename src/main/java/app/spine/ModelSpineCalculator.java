package app.spine;

/**
 * Spine calculator with a model formula that is quadratic in the length value and linear in the weight factor.
 */
public class ModelSpineCalculator extends SpineCalculator {

    /**
     * -1.0 marks both inputs as unset; the formula does not check for it.
     */
    public double weightFactor = -1.0;
    public double lengthValue = -1.0;

    /**
     * Computes the model formula for the current weight factor and length value.
     *
     * @return the model value
     */
    public final double computeCorrection() {
        double correctionOffset = -40.79471811702;
        double correctionFactor = 0.145354712051664;
        double correctionQuadr = 1.729201972582e-05;
        double correctionExp = 2.0645192386;
        double correctionLinear = -0.00913159354;
        // Example: lengthValue 0 and weightFactor 1 give 2.0645192386 - 40.79471811702 =
        // -38.73019887842.
        return (correctionLinear * lengthValue + correctionQuadr * lengthValue * lengthValue + correctionExp) * weightFactor
                + (lengthValue * correctionFactor + correctionOffset);
    }

}
