/*
 * Pairs one brand with one Serie; each field stays null until set.
 */
package app.arrows.data;

public class CatalogEntry {

    public BrandEntity brandData;

    public Serie serieData;
}
