/*
 * Plain mutable row for one shaft, filled and read field by field by ShaftDaoImpl; strings start
 * empty and numbers start at -1, except both spine corrections, which start at 0.
 */
package app.arrows.data;

public class ShaftEntity {
    public String id = "";
    public String serieId = "";
    public String spineNotation = "";
    public float spineValue = -1;
    public float spineCorrectionRecurve = 0;
    public float spineCorrectionCompound = 0;
    public float diameter = -1;
    public Integer minPoint = -1;
    public Integer maxPoint = -1;
    public float maxTrim = -1;
    public float stockLength = -1;
    public float weightPerInch = -1;
}
