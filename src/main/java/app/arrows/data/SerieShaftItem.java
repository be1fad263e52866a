/*
 * Pairs a shaft row with its series; both fields start null.
 */
package app.arrows.data;

public class SerieShaftItem {
    public ShaftEntity shaftData;
    public Serie serieData;
}
