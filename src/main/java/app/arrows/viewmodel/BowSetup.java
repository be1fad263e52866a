package app.arrows.viewmodel;

import app.spine.ModelSpineCalculator;
import app.spine.SimpleSpineCalculator;
import app.spine.SpineCalculator;
import app.arrows.data.BowType;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bow and arrow setup values; the spine is computed from them on demand.
 */
@SuppressWarnings({ "WeakerAccess", "unused" })
public class BowSetup
{
    // Starts true, so the first computeSpine() always computes. Code that writes the public fields
    // directly must set it too, as the repository does.
    public final AtomicBoolean dirty = new AtomicBoolean(true);

    // Unrestored fields start at -1.0. ataSpeed starts at 250, the same as its stored-value
    // default.
    public double recurveDrawWeight = -1.0;
    public double compoundDrawWeight = -1.0;
    public double arrowLength = -1.0;
    public double ataSpeed = 250.0;
    public double measuredSpeed = -1.0;
    public BowType bowType = BowType.RECURVE;

    public double shaftLength = -1.0;
    public double pointWeight = -1.0;
    public double nockWeight = -1.0;
    public double vanesWeight = -1.0;
    public double wrapWeight = -1.0;
    public double arrowWeight = -1.0;

    public double computedSpine = -1.0;

    /** Recomputation will only be done when performed on a dirty object. */
    public double computeSpine()
    {
        // compareAndSet clears the flag atomically, so one dirty mark causes one recomputation.
        // Otherwise the cached computedSpine is returned.
        if (dirty.compareAndSet(true, false))
        {
            // Only RECURVE uses the simple calculator. Every other bow type uses the model
            // calculator.
            if (bowType == BowType.RECURVE)
            {
                final SpineCalculator calc = new SimpleSpineCalculator();
                if (calc.arrowLength != arrowLength)
                {
                    calc.arrowLength = arrowLength;
                    calc.dirty.set(true);
                }
                calc.setDrawWeight(recurveDrawWeight);
                // The calculator result is divided by 1000; for example, 620 gives 0.62.
                computedSpine = calc.computeSpine() / 1000.0;
            }
            else {
                final ModelSpineCalculator modelCalculator = new ModelSpineCalculator();
                if (modelCalculator.arrowLength != arrowLength)
                {
                    modelCalculator.arrowLength = arrowLength;
                    modelCalculator.dirty.set(true);
                }
                if (modelCalculator.peakDrawWeight != compoundDrawWeight)
                {
                    modelCalculator.dirty.set(true);
                    modelCalculator.peakDrawWeight = compoundDrawWeight;
                    // Draw weight is recomputed after each changed input, so it reflects both
                    // peakDrawWeight and ataSpeed.
                    modelCalculator.setDrawWeight(modelCalculator.computeEquivalentDrawWeight());
                }
                if (modelCalculator.ataSpeed != ataSpeed)
                {
                    modelCalculator.dirty.set(true);
                    modelCalculator.ataSpeed = ataSpeed;
                    modelCalculator.setDrawWeight(modelCalculator.computeEquivalentDrawWeight());
                }
                computedSpine = modelCalculator.computeSpine() / 1000.0;
            }
        }

        return computedSpine;
    }

    public boolean isDirty() { return dirty.get(); }

    public void setArrowLength(final float length)
    {
        // The float is widened to double before comparing. An equal value leaves the dirty flag
        // untouched.
        if (arrowLength != length)
        {
            arrowLength = length;
            dirty.set(true);
        }
    }

    public void setBowType(final BowType type)
    {
        // Identity comparison is enough for enum constants.
        if (bowType != type)
        {
            bowType = type;
            dirty.set(true);
        }
    }
}
