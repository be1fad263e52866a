/*
 * Orders shafts by ascending spine value through Float.compare; a single shared instance is used
 * for sorting.
 */
package app.ui.shaft.info;

import java.util.Comparator;

import app.arrows.data.SerieShaftItem;

public final class SpineComparator implements Comparator<SerieShaftItem> {
    public static final SpineComparator INSTANCE = new SpineComparator();

    @Override
    public int compare(SerieShaftItem rec1, SerieShaftItem rec2) {
        return Float.compare(rec1.shaftData.spineValue, rec2.shaftData.spineValue);
    }
}
