/*
 * Mutable filter state held in public fields. Every flag starts false and the cost range starts at
 * 0 to 5, so a new instance has no diameter or construction flag set.
 */
package app.arrows.viewmodel;

/**
 * Filter of the spine options: shaft diameters (big over 8 mm, small under 6 mm, vegas over 10 mm),
 * constructions (aluminum, carbon, aluminum core with carbon outside) and the cost range.
 */
public class FilterSettings
{
    public boolean bigDiameter;
    public boolean smallDiameter;
    public boolean vegasDiameter;
    public boolean constructionA;
    public boolean constructionC;
    public boolean constructionAC;
    public int costFrom = 0;
    public int costTo = 5;
}
