/*
 * List adapter that draws one row per shaft with spine notation, spine value, weight per inch,
 * stock length and diameter. When a shaft is selected and the target spine is positive, each row
 * is colored by how the shaft compares with that target according to SpineMatcher. Rows are
 * recycled through a holder stored in the view tag. A fresh adapter is built for each shaft list
 * update.
 */
package app.ui.shaft.info;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.arrows.data.BowType;
import app.arrows.data.SerieShaftItem;
import app.spine.SpineMatcher;
import app.ui.binding.TextGroupBinding;

import com.caldatro.arrows.R;

import java.text.DecimalFormat;
import java.util.List;

public class ShaftListAdapter extends ArrayAdapter<SerieShaftItem> {
    public final Context context;

    public final List<SerieShaftItem> shafts;

    /**
     * Built once from the bow type and target spine; it decides the row colors for every position.
     */
    public final SpineMatcher spineMatcher;

    /**
     * Used only as a flag: coloring is applied only when a shaft is selected.
     */
    public final SerieShaftItem selectedShaft;

    /**
     * Patterns with "#0" keep at least one integer digit: 0.5 becomes "0.500" as a spine and "0.5"
     * as a weight; "#00.0" pads length to two digits, so 9.5 becomes "09.5".
     */
    public final DecimalFormat spineFormat;
    public final DecimalFormat weightFormat;
    public final DecimalFormat diameterFormat;
    public final DecimalFormat lengthFormat;

    /**
     * Caches the row binding so recycled rows skip the view lookups.
     */
    public static class ShaftRowHolder {
        public TextGroupBinding binding;

        public ShaftRowHolder(View rootView) {
            binding = TextGroupBinding.bind(rootView);
        }
    }

    public ShaftListAdapter(@NonNull Context context, @NonNull List<SerieShaftItem> shafts, BowType bowType, SerieShaftItem selectedShaft, double targetSpine) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, shafts);
        this.context = context;
        this.shafts = shafts;
        spineFormat = new DecimalFormat("#0.000");
        weightFormat = new DecimalFormat("#0.0");
        diameterFormat = new DecimalFormat("#0.0");
        lengthFormat = new DecimalFormat("#00.0");
        this.selectedShaft = selectedShaft;
        this.spineMatcher = new SpineMatcher(bowType, targetSpine);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ShaftRowHolder holder;
        View rowView;

        // A new row is inflated and tagged with its holder; a recycled row brings its holder back
        // through the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.tab_shaftdetailslist_row, parent, false);
            holder = new ShaftRowHolder(rowView);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ShaftRowHolder) convertView.getTag();
        }

        SerieShaftItem shaft = shafts.get(position);
        int textColor = Color.BLACK;

        // Color row by how well the spine matches
        if (selectedShaft != null && spineMatcher.targetSpine > 0) {
            if (spineMatcher.isWithinTolerance(shaft)) {
                rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_spine_perfect));
            } else if (spineMatcher.isTooStiff(shaft) || spineMatcher.isTooWeak(shaft)) {
                rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_spine_ok));
            } else {
                // This background is dark enough to need white text, which is applied to all five
                // texts below.
                rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_spine_not_ok));
                textColor = Color.WHITE;
            }
        } else {
            rowView.setBackgroundColor(Color.WHITE);
        }

        // Update text and color
        holder.binding.spineText.setText(shaft.shaftData.spineNotation);
        holder.binding.spineText.setTextColor(textColor);

        holder.binding.spineValueText.setText(spineFormat.format(shaft.shaftData.spineValue));
        holder.binding.spineValueText.setTextColor(textColor);

        // Update text and color
        double valueD = shaft.shaftData.weightPerInch;
        // A negative value marks missing data and is shown as "-"; zero is still formatted as a
        // number.
        if (valueD < 0) {
            holder.binding.weightPerInchText.setText("-");
        } else {
            holder.binding.weightPerInchText.setText(weightFormat.format(valueD));
        }
        holder.binding.weightPerInchText.setTextColor(textColor);

        valueD = shaft.shaftData.stockLength;
        if (valueD < 0) {
            holder.binding.stockLengthText.setText("-");
        } else {
            holder.binding.stockLengthText.setText(lengthFormat.format(valueD));
        }
        holder.binding.stockLengthText.setTextColor(textColor);

        float valueF = shaft.shaftData.diameter;
        if (valueF < 0) {
            holder.binding.diameterText.setText("-");
        } else {
            holder.binding.diameterText.setText(diameterFormat.format(valueF));
        }

        holder.binding.diameterText.setTextColor(textColor);

        return rowView;
    }
}
