/*
 * Implements ShaftDao on Room: shafts are inserted and updated through prepared-statement
 * adapters, each call in its own transaction, and all shafts are exposed as LiveData of
 * SerieShaftItem, each pairing a ShaftEntity with its Serie. Loading reads the whole ShaftEntity
 * table, gathers the distinct serie ids into a map, fills that map with an IN query on SerieEntity
 * in chunks of at most 999 keys, then walks the cursor a second time to build the items. Both
 * queries share one transaction, and the LiveData recomputes whenever either table is invalidated.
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ShaftDaoImpl implements ShaftDao {
    private final RoomDatabase __db;

    /**
     * Binds one ShaftEntity into the INSERT OR REPLACE statement; reused for every element of a
     * list.
     */
    private final EntityInsertionAdapter<ShaftEntity> __insertionAdapterOfShaftEntity;

    /**
     * Binds one ShaftEntity into the UPDATE statement, which matches the row by shaft_id.
     */
    private final EntityDeletionOrUpdateAdapter<ShaftEntity> __updateAdapterOfShaftEntity;

    public ShaftDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // With OR REPLACE, a row that conflicts on a unique key is replaced by the new values
        // instead of failing the insert, so re-inserting a shaft with a known id overwrites it.
        this.__insertionAdapterOfShaftEntity = new EntityInsertionAdapter<ShaftEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ShaftEntity` (`shaft_id`,`shaft_serieId`,`shaft_spineNotation`,`shaft_spineValue`,`shaft_spineCorrectionRecurve`,`shaft_spineCorrectionCompound`,`shaft_diameter`,`shaft_minPoint`,`shaft_maxPoint`,`shaft_maxTrim`,`shaft_stockLength`,`shaft_weightPerInch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShaftEntity value) {
                // Bind indexes are 1-based and follow the column order in createQuery; reordering
                // either side without the other stores values in the wrong columns.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.serieId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serieId);
                }
                if (value.spineNotation == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.spineNotation);
                }
                // Float fields are primitives, so they always bind a number and widen to double.
                stmt.bindDouble(4, value.spineValue);
                stmt.bindDouble(5, value.spineCorrectionRecurve);
                stmt.bindDouble(6, value.spineCorrectionCompound);
                stmt.bindDouble(7, value.diameter);
                // minPoint and maxPoint are Integer, so null binds SQL NULL and any other value is
                // unboxed to a long.
                if (value.minPoint == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.minPoint);
                }
                if (value.maxPoint == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.maxPoint);
                }
                stmt.bindDouble(10, value.maxTrim);
                stmt.bindDouble(11, value.stockLength);
                stmt.bindDouble(12, value.weightPerInch);
            }
        };
        // Rewrites all twelve columns of the row whose shaft_id equals the entity's id; with OR
        // ABORT a constraint conflict aborts the statement, and an id with no matching row changes
        // nothing.
        this.__updateAdapterOfShaftEntity = new EntityDeletionOrUpdateAdapter<ShaftEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ShaftEntity` SET `shaft_id` = ?,`shaft_serieId` = ?,`shaft_spineNotation` = ?,`shaft_spineValue` = ?,`shaft_spineCorrectionRecurve` = ?,`shaft_spineCorrectionCompound` = ?,`shaft_diameter` = ?,`shaft_minPoint` = ?,`shaft_maxPoint` = ?,`shaft_maxTrim` = ?,`shaft_stockLength` = ?,`shaft_weightPerInch` = ? WHERE `shaft_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShaftEntity value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.serieId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serieId);
                }
                if (value.spineNotation == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.spineNotation);
                }
                stmt.bindDouble(4, value.spineValue);
                stmt.bindDouble(5, value.spineCorrectionRecurve);
                stmt.bindDouble(6, value.spineCorrectionCompound);
                stmt.bindDouble(7, value.diameter);
                if (value.minPoint == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.minPoint);
                }
                if (value.maxPoint == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.maxPoint);
                }
                stmt.bindDouble(10, value.maxTrim);
                stmt.bindDouble(11, value.stockLength);
                stmt.bindDouble(12, value.weightPerInch);
                // Parameter 13 is the WHERE key; it takes the same id as column 1, so a row is
                // found by the entity's current id and its id column is rewritten to that same
                // value.
                if (value.id == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.id);
                }
            }
        };
    }

    /**
     * Reports no converter classes; the serie mapping calls ShapeTypeConverter and the other
     * converters directly as static methods.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<ShaftEntity> shafts) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back, so a list
        // is stored completely or not at all; an empty list commits nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfShaftEntity.insert(shafts);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ShaftEntity shaft) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE for this single entity; the affected-row count it returns is
            // not used.
            this.__updateAdapterOfShaftEntity.handle(shaft);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<SerieShaftItem>> loadAllShafts() {
        // Columns are later looked up by name, so SELECT * is unaffected by the table's column
        // order.
        final String _sql = "SELECT * FROM ShaftEntity";
        // Takes a pooled query object with zero bind arguments; it is handed back to the pool in
        // finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable reruns whenever SerieEntity or ShaftEntity is invalidated, so an edit to a
        // serie refreshes the items as well as an edit to a shaft; true asks Room to run it inside
        // a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"SerieEntity", "ShaftEntity"}, true, new Callable<List<SerieShaftItem>>() {
            @Override
            public List<SerieShaftItem> call() throws Exception {
                // The shaft read and the serie lookup run in one transaction so both see the same
                // state of the database.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // Each lookup throws if the column is absent, failing the whole load
                        // instead of returning partial data.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_id");
                        final int _cursorIndexOfSerieId = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_serieId");
                        final int _cursorIndexOfSpineNotation = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_spineNotation");
                        final int _cursorIndexOfSpineValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_spineValue");
                        final int _cursorIndexOfSpineCorrectionRecurve = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_spineCorrectionRecurve");
                        final int _cursorIndexOfSpineCorrectionCompound = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_spineCorrectionCompound");
                        final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_diameter");
                        final int _cursorIndexOfMinPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_minPoint");
                        final int _cursorIndexOfMaxPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_maxPoint");
                        final int _cursorIndexOfMaxTrim = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_maxTrim");
                        final int _cursorIndexOfStockLength = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_stockLength");
                        final int _cursorIndexOfWeightPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_weightPerInch");
                        // Keys are the distinct serie ids found among the shafts; values start
                        // null and are filled by the relationship fetch, and a key with no
                        // matching SerieEntity row stays null.
                        final ArrayMap<String, Serie> _collectionSerie = new ArrayMap<String, Serie>();
                        // First pass only collects keys; duplicates collapse, so shafts with serie
                        // ids a, a and b yield two keys and two lookups, not three.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfSerieId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfSerieId);
                                _collectionSerie.put(_tmpKey, null);
                            }
                        }
                        // Rewinds to before the first row so the second loop's moveToNext starts
                        // at row 0 again; without it the loop would see no rows.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipSerieEntityAsappArrowsDataSerieEntity(_collectionSerie);
                        // Sized to the row count, since each row yields exactly one item.
                        final List<SerieShaftItem> _result = new ArrayList<SerieShaftItem>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SerieShaftItem _item;
                            final ShaftEntity _tmpShaftData;
                            // shaftData is null only when every one of the twelve columns is NULL;
                            // otherwise a ShaftEntity is built column by column.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerieId) && _cursor.isNull(_cursorIndexOfSpineNotation) && _cursor.isNull(_cursorIndexOfSpineValue) && _cursor.isNull(_cursorIndexOfSpineCorrectionRecurve) && _cursor.isNull(_cursorIndexOfSpineCorrectionCompound) && _cursor.isNull(_cursorIndexOfDiameter) && _cursor.isNull(_cursorIndexOfMinPoint) && _cursor.isNull(_cursorIndexOfMaxPoint) && _cursor.isNull(_cursorIndexOfMaxTrim) && _cursor.isNull(_cursorIndexOfStockLength) && _cursor.isNull(_cursorIndexOfWeightPerInch)) {
                                _tmpShaftData = null;
                            } else {
                                _tmpShaftData = new ShaftEntity();
                                // A NULL column sets the field to null explicitly, replacing the
                                // initial value ShaftEntity would otherwise keep.
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpShaftData.id = null;
                                } else {
                                    _tmpShaftData.id = _cursor.getString(_cursorIndexOfId);
                                }
                                if (_cursor.isNull(_cursorIndexOfSerieId)) {
                                    _tmpShaftData.serieId = null;
                                } else {
                                    _tmpShaftData.serieId = _cursor.getString(_cursorIndexOfSerieId);
                                }
                                if (_cursor.isNull(_cursorIndexOfSpineNotation)) {
                                    _tmpShaftData.spineNotation = null;
                                } else {
                                    _tmpShaftData.spineNotation = _cursor.getString(_cursorIndexOfSpineNotation);
                                }
                                _tmpShaftData.spineValue = _cursor.getFloat(_cursorIndexOfSpineValue);
                                _tmpShaftData.spineCorrectionRecurve = _cursor.getFloat(_cursorIndexOfSpineCorrectionRecurve);
                                _tmpShaftData.spineCorrectionCompound = _cursor.getFloat(_cursorIndexOfSpineCorrectionCompound);
                                _tmpShaftData.diameter = _cursor.getFloat(_cursorIndexOfDiameter);
                                // minPoint and maxPoint keep NULL as null rather than the entity's
                                // initial -1.
                                if (_cursor.isNull(_cursorIndexOfMinPoint)) {
                                    _tmpShaftData.minPoint = null;
                                } else {
                                    _tmpShaftData.minPoint = _cursor.getInt(_cursorIndexOfMinPoint);
                                }
                                if (_cursor.isNull(_cursorIndexOfMaxPoint)) {
                                    _tmpShaftData.maxPoint = null;
                                } else {
                                    _tmpShaftData.maxPoint = _cursor.getInt(_cursorIndexOfMaxPoint);
                                }
                                _tmpShaftData.maxTrim = _cursor.getFloat(_cursorIndexOfMaxTrim);
                                _tmpShaftData.stockLength = _cursor.getFloat(_cursorIndexOfStockLength);
                                _tmpShaftData.weightPerInch = _cursor.getFloat(_cursorIndexOfWeightPerInch);
                            }
                            final Serie _tmpSerieData;
                            // Looked up with the same key as in the first pass; serieData is null
                            // when the shaft has no serie id or no serie row matched it.
                            if (!(_cursor.isNull(_cursorIndexOfSerieId))) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSerieId);
                                _tmpSerieData = _collectionSerie.get(_tmpKey_1);
                            } else {
                                _tmpSerieData = null;
                            }
                            _item = new SerieShaftItem();
                            _item.shaftData = _tmpShaftData;
                            _item.serieData = _tmpSerieData;
                            _result.add(_item);
                        }
                        // Nothing was written, but marking success makes endTransaction commit
                        // instead of rolling back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Returns the pooled query object once the callable is garbage collected, as the query
            // is reused on every rerun until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Fills each value of the map with the Serie whose serie_id equals its key, mutating the map
     * in place; keys without a matching row keep null.
     */
    private void __fetchRelationshipSerieEntityAsappArrowsDataSerieEntity(
            final ArrayMap<String, Serie> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // No shaft has a serie id, so there is nothing to query.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters in one statement to 999 by default, so a
        // larger key set is split. Example: 2,100 keys become chunks of 999, 999 and 102, each
        // handled by a recursive call that takes the single-query path below and is then copied
        // back with putAll.
        if (_map.size() > 999) {
            // Fetch the keys in batches of 999.
            ArrayMap<String, Serie> _tmpInnerMap = new ArrayMap<String, Serie>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            // For every entry in the outer map, iterate through the keys to build up the
            // inner map
            while (_mapIndex < _limit) {
                // putAll only replaces values of keys already in the map, so its size and index
                // order, and with them _limit and keyAt, stay valid during the loop.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _tmpIndex = _tmpIndex + 1;
                _mapIndex = _mapIndex + 1;
                if (_tmpIndex == 999) {
                    __fetchRelationshipSerieEntityAsappArrowsDataSerieEntity(_tmpInnerMap);
                    _map.putAll((Map<String, Serie>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, Serie>(999);
                    _tmpIndex = 0;
                }
            }
            // The last chunk holds fewer than 999 keys and would be dropped without this step.
            if (_tmpIndex > 0) {
                // Recursively fetch the results of the remaining keys
                __fetchRelationshipSerieEntityAsappArrowsDataSerieEntity(_tmpInnerMap);
                _map.putAll((Map<String, Serie>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Columns are listed explicitly and looked up by name below; the IN list receives one
        // placeholder per key.
        _stringBuilder.append("SELECT `serie_id`,`serie_name`,`serie_brandId`,`serie_description`,`serie_imageFilename`,`serie_shapeType`,`serie_constructionType`,`serie_cost`,`serie_levelType`,`serie_competitions`,`serie_bows`,`serie_straightness`,`serie_weightTolerance` FROM `SerieEntity` WHERE `serie_id` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one "?" per key, separated by commas, e.g. "?,?,?" for three keys.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys bind in key-set order starting at index 1; a null key binds SQL NULL, which an IN
        // test never matches.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Without a serie_id column no row can be matched to a key, so the map is left with
            // its null values.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "serie_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_name");
            final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_brandId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_description");
            final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_imageFilename");
            final int _cursorIndexOfShapeType = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_shapeType");
            final int _cursorIndexOfConstructionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_constructionType");
            final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_cost");
            final int _cursorIndexOfLevelType = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_levelType");
            final int _cursorIndexOfCompetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_competitions");
            final int _cursorIndexOfBows = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_bows");
            final int _cursorIndexOfStraightness = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_straightness");
            final int _cursorIndexOfWeightTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_weightTolerance");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Only requested keys are filled, so the map never gains entries; put replaces
                    // the null placeholder, and if two rows share an id the later one wins.
                    if (_map.containsKey(_tmpKey)) {
                        final Serie _item_1;
                        _item_1 = new Serie();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item_1.id = null;
                        } else {
                            _item_1.id = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item_1.name = null;
                        } else {
                            _item_1.name = _cursor.getString(_cursorIndexOfName);
                        }
                        if (_cursor.isNull(_cursorIndexOfBrandId)) {
                            _item_1.brandId = null;
                        } else {
                            _item_1.brandId = _cursor.getString(_cursorIndexOfBrandId);
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item_1.description = null;
                        } else {
                            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageFilename)) {
                            _item_1.imageFilename = null;
                        } else {
                            _item_1.imageFilename = _cursor.getString(_cursorIndexOfImageFilename);
                        }
                        // Shape, construction and level types are stored as integers and turned
                        // back into enums by their converters; ShapeTypeConverter maps any unknown
                        // integer to NO_INFO.
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfShapeType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfShapeType);
                        }
                        _item_1.shapeType = ShapeTypeConverter.fromInt(_tmp);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfConstructionType);
                        _item_1.constructionType = ConstructionTypeConverter.fromInt(_tmp_1);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCost);
                        _item_1.cost = _tmp_2;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfLevelType);
                        _item_1.levelType = LevelTypeConverter.fromInt(_tmp_3);
                        _item_1.competitions = _cursor.getInt(_cursorIndexOfCompetitions);
                        _item_1.bows = _cursor.getInt(_cursorIndexOfBows);
                        _item_1.straightness = _cursor.getFloat(_cursorIndexOfStraightness);
                        _item_1.weightTolerance = _cursor.getFloat(_cursorIndexOfWeightTolerance);
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
