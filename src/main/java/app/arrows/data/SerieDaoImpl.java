/*
 * Room-style data access for series: it writes Serie objects into SerieEntity with one transaction
 * per call, and turns every SerieEntity row into a CatalogEntry paired with its BrandEntity. Reads
 * run in an invalidation-tracked callable, so the returned LiveData re-queries when either table
 * changes. Reading is two-pass: the series cursor is scanned once to collect brand ids,
 * fetchBrandEntities fills those ids from BrandEntity in batches, then the cursor is rewound and
 * each row is paired with its looked-up brand. The insert and update adapters are built once in
 * the constructor and bind columns in the same order.
 */
package app.arrows.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SerieDaoImpl implements SerieDao {
    /**
     * Database every method runs on; its transactions wrap the writes and the two-pass read.
     */
    private final RoomDatabase db;
    /**
     * Binds a Serie into the 13 INSERT OR REPLACE parameters, in the column order of the SQL text.
     */
    private final EntityInsertionAdapter<Serie> insertionAdapterOfSerieEntity;
    /**
     * Binds a Serie into the UPDATE; parameter 14 carries the id used in the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<Serie> updateAdapterOfSerieEntity;

    /**
     * Always empty: the converters used below are called as static methods, not as instances.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // loads the brands for all keys of the map, in batches of at most 999 keys
    private void fetchBrandEntities(ArrayMap<String, BrandEntity> brands) {
        // Keys are the wanted brand ids and values start null; on return each key with a matching
        // row holds a new BrandEntity and the others stay null. An empty map returns at once
        // without a query.
        Set<String> keySet = brands.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Above 999 keys the map is split so no single IN list binds more than 999 parameters,
        // SQLite's long-standing default host parameter limit. Each batch goes through this same
        // method recursively, where it takes the single-query path since it holds at most 999
        // keys, and its filled values are copied back with putAll. Example: 2,100 keys give
        // batches of 999, 999 and 102.
        if (brands.size() > 999) {
            ArrayMap<String, BrandEntity> batch = new ArrayMap<>(999);
            int count = brands.size();
            int index = 0;
            outer:
            while (true) {
                // Reset per batch; continue outer below restarts this loop with index unchanged,
                // so filling resumes where the previous batch stopped.
                int batchSize = 0;
                while (index < count) {
                    batch.put(brands.keyAt(index), null);
                    index++;
                    if (++batchSize == 999) {
                        fetchBrandEntities(batch);
                        brands.putAll((Map<String, BrandEntity>) batch);
                        batch = new ArrayMap<>(999);
                        continue outer;
                    }
                }
                // Flushes the final partial batch; when the count is an exact multiple of 999,
                // such as 1,998, the last pass adds nothing and batchSize stays 0, so no empty
                // query runs.
                if (batchSize > 0) {
                    fetchBrandEntities(batch);
                    brands.putAll((Map<String, BrandEntity>) batch);
                }
                return;
            }
        }
        // Builds the IN list with one placeholder per key; for 3 keys the tail is IN (?,?,?) and
        // the query is acquired with 3 arguments.
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `brand_id`,`brand_name`,`brand_description`,`brand_facebook`,`brand_url`,`brand_imageFilename`,`brand_selected` FROM `BrandEntity` WHERE `brand_id` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
        Iterator<String> iterator = keySet.iterator();
        // SQL arguments are 1-based, so binding starts at 1 and follows the key set's iteration
        // order, matching the placeholders.
        int argIndex = 1;
        while (iterator.hasNext()) {
            String key = iterator.next();
            // A null key binds NULL, which an IN comparison never matches, so that key keeps a
            // null value.
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        // This opens no transaction of its own; loadAllSeries calls it inside its transaction.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "brand_id");
            // Without a brand_id column no row can be matched to a key, so every value stays null;
            // the finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_description");
            int facebookIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_facebook");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_url");
            int imageFilenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_imageFilename");
            int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_selected");
            while (cursor.moveToNext()) {
                if (!cursor.isNull(keyIndex)) {
                    String key = cursor.getString(keyIndex);
                    // Only requested keys are stored; put replaces the null placeholder, so a
                    // second row for the same id would leave the last one read.
                    if (brands.containsKey(key)) {
                        BrandEntity brand = new BrandEntity();
                        if (cursor.isNull(idIndex)) {
                            brand.id = null;
                        } else {
                            brand.id = cursor.getString(idIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            brand.name = null;
                        } else {
                            brand.name = cursor.getString(nameIndex);
                        }
                        if (cursor.isNull(descriptionIndex)) {
                            brand.description = null;
                        } else {
                            brand.description = cursor.getString(descriptionIndex);
                        }
                        if (cursor.isNull(facebookIndex)) {
                            brand.facebook = null;
                        } else {
                            brand.facebook = cursor.getString(facebookIndex);
                        }
                        if (cursor.isNull(urlIndex)) {
                            brand.url = null;
                        } else {
                            brand.url = cursor.getString(urlIndex);
                        }
                        if (cursor.isNull(imageFilenameIndex)) {
                            brand.imageFilename = null;
                        } else {
                            brand.imageFilename = cursor.getString(imageFilenameIndex);
                        }
                        // brand_selected is stored as an integer; any nonzero value reads as true.
                        brand.selected = cursor.getInt(selectedIndex) != 0;
                        brands.put(key, brand);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Creates both statement adapters up front; each bind writes a Serie's fields in the same
     * 13-column order, turning enums into integers through the converter classes.
     */
    public SerieDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapterOfSerieEntity = new EntityInsertionAdapter<Serie>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE a new row that conflicts with an existing row on a unique
                // key replaces it instead of failing, so inserting the same ids again overwrites
                // them.
                return "INSERT OR REPLACE INTO `SerieEntity` (`serie_id`,`serie_name`,`serie_brandId`,`serie_description`,`serie_imageFilename`,`serie_shapeType`,`serie_constructionType`,`serie_cost`,`serie_levelType`,`serie_competitions`,`serie_bows`,`serie_straightness`,`serie_weightTolerance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Serie serie) {
                // Null strings bind as SQL NULL; Serie's defaults are empty strings, so only
                // fields set to null explicitly or read back as null produce NULL.
                final String id = serie.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                final String name = serie.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                final String brandId = serie.brandId;
                if (brandId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, brandId);
                }
                final String description = serie.description;
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, description);
                }
                final String imageFilename = serie.imageFilename;
                if (imageFilename == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageFilename);
                }
                // The shape converter returns a nullable Integer, so a null result is written as
                // NULL; the construction and level converter results are bound directly with
                // bindLong.
                final Integer shapeType = ShapeTypeConverter.fromShapeType(serie.shapeType);
                if (shapeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, shapeType.intValue());
                }
                statement.bindLong(7, ConstructionTypeConverter.fromConstructionType(serie.constructionType));
                statement.bindLong(8, serie.cost);
                statement.bindLong(9, LevelTypeConverter.fromLevelType(serie.levelType));
                statement.bindLong(10, serie.competitions);
                statement.bindLong(11, serie.bows);
                // The float fields widen to double for bindDouble; the -1 defaults are written
                // unchanged.
                statement.bindDouble(12, serie.straightness);
                statement.bindDouble(13, serie.weightTolerance);
            }
        };
        this.updateAdapterOfSerieEntity = new EntityDeletionOrUpdateAdapter<Serie>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT undoes just this statement on a constraint violation and raises
                // an error, which leaves update before setTransactionSuccessful is reached.
                return "UPDATE OR ABORT `SerieEntity` SET `serie_id` = ?,`serie_name` = ?,`serie_brandId` = ?,`serie_description` = ?,`serie_imageFilename` = ?,`serie_shapeType` = ?,`serie_constructionType` = ?,`serie_cost` = ?,`serie_levelType` = ?,`serie_competitions` = ?,`serie_bows` = ?,`serie_straightness` = ?,`serie_weightTolerance` = ? WHERE `serie_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Serie serie) {
                final String id = serie.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                final String name = serie.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                final String brandId = serie.brandId;
                if (brandId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, brandId);
                }
                final String description = serie.description;
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, description);
                }
                final String imageFilename = serie.imageFilename;
                if (imageFilename == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageFilename);
                }
                final Integer shapeType = ShapeTypeConverter.fromShapeType(serie.shapeType);
                if (shapeType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, shapeType.intValue());
                }
                statement.bindLong(7, ConstructionTypeConverter.fromConstructionType(serie.constructionType));
                statement.bindLong(8, serie.cost);
                statement.bindLong(9, LevelTypeConverter.fromLevelType(serie.levelType));
                statement.bindLong(10, serie.competitions);
                statement.bindLong(11, serie.bows);
                statement.bindDouble(12, serie.straightness);
                statement.bindDouble(13, serie.weightTolerance);
                // Parameter 14 reuses the id bound in SET, so the row is found by the Serie's
                // current id; a Serie whose id matches no row changes nothing.
                if (id == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, id);
                }
            }
        };
    }

    @Override
    public final void insertAll(List<Serie> list) {
        // Fails fast if called while a suspending transaction is active on this thread.
        this.db.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so the insert is all-or-nothing: if any row
        // fails, endTransaction in finally runs without setTransactionSuccessful and rolls every
        // row back.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfSerieEntity.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final LiveData<List<CatalogEntry>> loadAllSeries() {
        // Acquired once per LiveData and reused by every run of call(); it takes no arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SerieEntity", 0);
        // Observes both SerieEntity and BrandEntity because each entry embeds brand data, so a
        // change to either table reruns call() while the LiveData is active; the true flag runs
        // the callable in a transaction.
        return this.db.getInvalidationTracker()
                .createLiveData(new String[]{"BrandEntity", "SerieEntity"}, true, new Callable<List<CatalogEntry>>() {
            @Override
            public void finalize() {
                // Releases the pooled query only when the callable is finalized, since call() may
                // run many times against the same statement.
                statement.release();
            }

            @Override
            public List<CatalogEntry> call() throws Exception {
                // The transaction gives both queries one snapshot, so the brands read by
                // fetchBrandEntities match the series rows being read.
                SerieDaoImpl.this.db.beginTransaction();
                List<CatalogEntry> entries;
                try {
                    Cursor cursor = DBUtil.query(SerieDaoImpl.this.db, statement, true, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_name");
                        int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_brandId");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_description");
                        int imageFilenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_imageFilename");
                        int shapeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_shapeType");
                        int constructionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_constructionType");
                        int costIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_cost");
                        int levelTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_levelType");
                        int competitionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_competitions");
                        int bowsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_bows");
                        int straightnessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_straightness");
                        int weightToleranceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serie_weightTolerance");
                        // Map keys deduplicate brand ids: ten series of one brand add a single key
                        // and cause one brand lookup.
                        final ArrayMap<String, BrandEntity> brands = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            // Rows with a null brand id add no key and later get a null brandData.
                            if (!cursor.isNull(brandIdIndex)) {
                                brands.put(cursor.getString(brandIdIndex), null);
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts
                        // again at row 0; without it that loop would see no rows.
                        cursor.moveToPosition(-1);
                        // Replaces each null value with the loaded BrandEntity where a row exists.
                        SerieDaoImpl.this.fetchBrandEntities(brands);
                        // Sized to the row count, since every row yields exactly one entry.
                        entries = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Serie serie;
                            // A row whose thirteen columns are all NULL maps to a null serieData;
                            // its entry is still added.
                            if (cursor.isNull(idIndex) && cursor.isNull(nameIndex) && cursor.isNull(brandIdIndex)
                                    && cursor.isNull(descriptionIndex) && cursor.isNull(imageFilenameIndex)
                                    && cursor.isNull(shapeTypeIndex) && cursor.isNull(constructionTypeIndex)
                                    && cursor.isNull(costIndex) && cursor.isNull(levelTypeIndex)
                                    && cursor.isNull(competitionsIndex) && cursor.isNull(bowsIndex)
                                    && cursor.isNull(straightnessIndex) && cursor.isNull(weightToleranceIndex)) {
                                serie = null;
                            } else {
                                serie = new Serie();
                                if (cursor.isNull(idIndex)) {
                                    serie.id = null;
                                } else {
                                    serie.id = cursor.getString(idIndex);
                                }
                                if (cursor.isNull(nameIndex)) {
                                    serie.name = null;
                                } else {
                                    serie.name = cursor.getString(nameIndex);
                                }
                                if (cursor.isNull(brandIdIndex)) {
                                    serie.brandId = null;
                                } else {
                                    serie.brandId = cursor.getString(brandIdIndex);
                                }
                                if (cursor.isNull(descriptionIndex)) {
                                    serie.description = null;
                                } else {
                                    serie.description = cursor.getString(descriptionIndex);
                                }
                                if (cursor.isNull(imageFilenameIndex)) {
                                    serie.imageFilename = null;
                                } else {
                                    serie.imageFilename = cursor.getString(imageFilenameIndex);
                                }
                                // Only the shape column is checked for NULL and may pass null to
                                // its converter; the other enum and number columns are read with
                                // getInt or getFloat directly.
                                serie.shapeType = ShapeTypeConverter.fromInt(cursor.isNull(shapeTypeIndex) ? null : cursor.getInt(shapeTypeIndex));
                                serie.constructionType = ConstructionTypeConverter.fromInt(cursor.getInt(constructionTypeIndex));
                                serie.cost = cursor.getInt(costIndex);
                                serie.levelType = LevelTypeConverter.fromInt(cursor.getInt(levelTypeIndex));
                                serie.competitions = cursor.getInt(competitionsIndex);
                                serie.bows = cursor.getInt(bowsIndex);
                                serie.straightness = cursor.getFloat(straightnessIndex);
                                serie.weightTolerance = cursor.getFloat(weightToleranceIndex);
                            }
                            BrandEntity brandEntity;
                            // Looks up the map filled above; a null brand id, or one with no
                            // BrandEntity row, leaves brandData null.
                            if (!cursor.isNull(brandIdIndex)) {
                                brandEntity = brands.get(cursor.getString(brandIdIndex));
                            } else {
                                brandEntity = null;
                            }
                            CatalogEntry entry = new CatalogEntry();
                            entry.serieData = serie;
                            entry.brandData = brandEntity;
                            entries.add(entry);
                        }
                        // Marked successful only after every row is built; an exception before
                        // this rolls the read transaction back and propagates out of call().
                        SerieDaoImpl.this.db.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    SerieDaoImpl.this.db.endTransaction();
                }
                return entries;
            }
        });
    }

    @Override
    public final void update(Serie serie) {
        this.db.assertNotSuspendingTransaction();
        // Single-row update in its own transaction; an error from the adapter skips
        // setTransactionSuccessful, so endTransaction rolls it back.
        this.db.beginTransaction();
        try {
            this.updateAdapterOfSerieEntity.handle(serie);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
