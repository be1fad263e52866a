/*
 * Plain data holder for one series row, which SerieDaoImpl binds into and reads back from the
 * SerieEntity columns; strings start empty, enums at NO_INFO, counts at 0, tolerances at -1.
 */
package app.arrows.data;

/**
 * A single serie, stored in the SerieEntity table.
 */
@SuppressWarnings("CanBeFinal")
public class Serie  {

    public String id = "";

    public String name = "";

    public String brandId = "";

    public String description = "";

    public String imageFilename = "";

    public ShapeType shapeType = ShapeType.NO_INFO;

    public ConstructionType constructionType = ConstructionType.NO_INFO;

    public int cost = 0;

    public LevelType levelType = LevelType.NO_INFO;

    public int competitions = 0;

    public int bows = 0;

    public float straightness = -1f;

    public float weightTolerance = -1f;
}
