/*
 * Builds the SQLite layer behind MyDatabase with Room. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, validates and opens the three tables BrandEntity, SerieEntity and
 * ShaftEntity, then passes that delegate to the open-helper factory from the configuration. When a
 * connection opens, onOpen stores it in mDatabase and starts the invalidation tracker, which
 * createInvalidationTracker sets up to watch those same three tables. The DAO getters each build
 * their implementation once per instance and pass it this database, so every DAO shares the helper
 * and tracker set up here. clearAllTables empties all three tables in one transaction and then
 * compacts the file.
 */
package com.caldatro.arrows.repository.db;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.arrows.data.BrandDao;
import app.arrows.data.BrandDaoImpl;
import app.arrows.data.SerieDao;
import app.arrows.data.SerieDaoImpl;
import app.arrows.data.ShaftDao;
import app.arrows.data.ShaftDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Stays null until brandDao() first runs. It is volatile so that a thread reading it outside the
   * lock sees a fully built instance once another thread has stored it.
   */
  private volatile BrandDao _brandDao;

  /**
   * Filled lazily by serieDao() under the same rules as _brandDao.
   */
  private volatile SerieDao _serieDao;

  /**
   * Filled lazily by shaftDao() under the same rules as _brandDao.
   */
  private volatile ShaftDao _shaftDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper uses the version 6 and the two hash strings passed after this delegate when
    // it opens the file, to decide whether to create, migrate or just validate. The first hash
    // string is the same one that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and each table has a single TEXT primary key. The linking
        // columns serie_brandId and shaft_serieId are plain TEXT with no foreign-key constraint.
        // These definitions must stay identical to the TableInfo built in onValidateSchema, or
        // validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BrandEntity` (`brand_id` TEXT NOT NULL, `brand_name` TEXT NOT NULL, `brand_description` TEXT NOT NULL, `brand_facebook` TEXT NOT NULL, `brand_url` TEXT NOT NULL, `brand_imageFilename` TEXT NOT NULL, `brand_selected` INTEGER NOT NULL, PRIMARY KEY(`brand_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SerieEntity` (`serie_id` TEXT NOT NULL, `serie_name` TEXT NOT NULL, `serie_brandId` TEXT NOT NULL, `serie_description` TEXT NOT NULL, `serie_imageFilename` TEXT NOT NULL, `serie_shapeType` INTEGER NOT NULL, `serie_constructionType` INTEGER NOT NULL, `serie_cost` INTEGER NOT NULL, `serie_levelType` INTEGER NOT NULL, `serie_competitions` INTEGER NOT NULL, `serie_bows` INTEGER NOT NULL, `serie_straightness` REAL NOT NULL, `serie_weightTolerance` REAL NOT NULL, PRIMARY KEY(`serie_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShaftEntity` (`shaft_id` TEXT NOT NULL, `shaft_serieId` TEXT NOT NULL, `shaft_spineNotation` TEXT NOT NULL, `shaft_spineValue` REAL NOT NULL, `shaft_spineCorrectionRecurve` REAL NOT NULL, `shaft_spineCorrectionCompound` REAL NOT NULL, `shaft_diameter` REAL NOT NULL, `shaft_minPoint` INTEGER NOT NULL, `shaft_maxPoint` INTEGER NOT NULL, `shaft_maxTrim` REAL NOT NULL, `shaft_stockLength` REAL NOT NULL, `shaft_weightPerInch` REAL NOT NULL, PRIMARY KEY(`shaft_id`))");
        // room_master_table holds one row keyed 42 with the identity hash. INSERT OR REPLACE keeps
        // it at one row each time the tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e00fbbcf2495a6140086fef9467a8965')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped here. room_master_table survives, and its row
        // is overwritten by the INSERT OR REPLACE in createAllTables. After the drops, each
        // registered callback is told about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `BrandEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SerieEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ShaftEntity`");
        // mCallbacks is null when no callbacks were registered, so each loop checks before
        // iterating. The same guard repeats in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards the new-database event to the registered callbacks, so any seeding of rows
      // on a fresh file has to happen in one of them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker starts and before callbacks run, so code
        // triggered from here already finds this instance holding an open database.
        mDatabase = _db;
        // Starts the tracking that lets observers of BrandEntity, SerieEntity and ShaftEntity be
        // notified when their rows change.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // All trigger names are collected and the cursor is closed before any DROP runs, so no
        // statement executes while the query is still being read. Only triggers whose names start
        // with room_fts_content_sync_ are dropped. None of the tables created here is an FTS
        // table.
        final ArrayList<String> _triggers = new ArrayList<String>();
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        // Drop the FTS content sync triggers before migrating
        for (String _trigger : _triggers) {
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of each table and compares it with TableInfo.read of the
        // live file. It returns on the first mismatch, with both descriptions in the message, so
        // later tables are not checked. In each Column, true is the not-null flag matching NOT
        // NULL in createAllTables, and 1 or 0 is the primary-key position, where 0 means the
        // column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsBrandEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsBrandEntity.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandEntity.put("brand_name", new TableInfo.Column("brand_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandEntity.put("brand_description", new TableInfo.Column("brand_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandEntity.put("brand_facebook", new TableInfo.Column("brand_facebook", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandEntity.put("brand_url", new TableInfo.Column("brand_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandEntity.put("brand_imageFilename", new TableInfo.Column("brand_imageFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandEntity.put("brand_selected", new TableInfo.Column("brand_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These sets are empty because the tables declare no foreign keys or indices. A key or
        // index added to a table must also appear here, or the comparison fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrandEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrandEntity = new TableInfo("BrandEntity", _columnsBrandEntity, _foreignKeysBrandEntity, _indicesBrandEntity);
        final TableInfo _existingBrandEntity = TableInfo.read(_db, "BrandEntity");
        if (! _infoBrandEntity.equals(_existingBrandEntity)) {
          // For example, a file whose BrandEntity lacks brand_selected yields false here, with the
          // expected and found columns in the text. RoomOpenHelper treats a false result as a
          // failed open.
          return new RoomOpenHelper.ValidationResult(false, "BrandEntity(com.caldatro.arrows.repository.db.BrandEntity).\n"
                  + " Expected:\n" + _infoBrandEntity + "\n"
                  + " Found:\n" + _existingBrandEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSerieEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsSerieEntity.put("serie_id", new TableInfo.Column("serie_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_name", new TableInfo.Column("serie_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_brandId", new TableInfo.Column("serie_brandId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_description", new TableInfo.Column("serie_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_imageFilename", new TableInfo.Column("serie_imageFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_shapeType", new TableInfo.Column("serie_shapeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_constructionType", new TableInfo.Column("serie_constructionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_cost", new TableInfo.Column("serie_cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_levelType", new TableInfo.Column("serie_levelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_competitions", new TableInfo.Column("serie_competitions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_bows", new TableInfo.Column("serie_bows", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_straightness", new TableInfo.Column("serie_straightness", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerieEntity.put("serie_weightTolerance", new TableInfo.Column("serie_weightTolerance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerieEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerieEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerieEntity = new TableInfo("SerieEntity", _columnsSerieEntity, _foreignKeysSerieEntity, _indicesSerieEntity);
        final TableInfo _existingSerieEntity = TableInfo.read(_db, "SerieEntity");
        if (! _infoSerieEntity.equals(_existingSerieEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SerieEntity(com.caldatro.arrows.repository.db.SerieEntity).\n"
                  + " Expected:\n" + _infoSerieEntity + "\n"
                  + " Found:\n" + _existingSerieEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsShaftEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsShaftEntity.put("shaft_id", new TableInfo.Column("shaft_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_serieId", new TableInfo.Column("shaft_serieId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_spineNotation", new TableInfo.Column("shaft_spineNotation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_spineValue", new TableInfo.Column("shaft_spineValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_spineCorrectionRecurve", new TableInfo.Column("shaft_spineCorrectionRecurve", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_spineCorrectionCompound", new TableInfo.Column("shaft_spineCorrectionCompound", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_diameter", new TableInfo.Column("shaft_diameter", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_minPoint", new TableInfo.Column("shaft_minPoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_maxPoint", new TableInfo.Column("shaft_maxPoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_maxTrim", new TableInfo.Column("shaft_maxTrim", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_stockLength", new TableInfo.Column("shaft_stockLength", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShaftEntity.put("shaft_weightPerInch", new TableInfo.Column("shaft_weightPerInch", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShaftEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShaftEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShaftEntity = new TableInfo("ShaftEntity", _columnsShaftEntity, _foreignKeysShaftEntity, _indicesShaftEntity);
        final TableInfo _existingShaftEntity = TableInfo.read(_db, "ShaftEntity");
        if (! _infoShaftEntity.equals(_existingShaftEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ShaftEntity(com.caldatro.arrows.repository.db.ShaftEntity).\n"
                  + " Expected:\n" + _infoShaftEntity + "\n"
                  + " Found:\n" + _existingShaftEntity);
        }
        // Reached only when all three tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e00fbbcf2495a6140086fef9467a8965", "5e0bce85b6d3898c6143497c8c1e0be3");
    // The file name and context come from the configuration. A null name gives the library's
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete SQLite implementation. The
    // RoomOpenHelper callback above runs when that helper opens its first connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker observes
    // only the three entity tables listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BrandEntity","SerieEntity","ShaftEntity");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped and none of the tables is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BrandEntity`");
      _db.execSQL("DELETE FROM `SerieEntity`");
      _db.execSQL("DELETE FROM `ShaftEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so a failed delete still ends and rolls back the transaction before the
      // cleanup steps.
      super.endTransaction();
      // A full WAL checkpoint writes pending pages back into the main file before VACUUM. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When the caller already holds an outer one, the
      // step is skipped, the deletes stay part of that caller's transaction and the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so the
    // database can match them per DAO against the converters it was given.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BrandDao.class, BrandDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SerieDao.class, SerieDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShaftDao.class, ShaftDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Uses double-checked locking. The unsynchronized read serves every call after the first. The
   * second check under the lock stops two threads that both saw null from building two instances.
   */
  @Override
  public BrandDao brandDao() {
    if (_brandDao != null) {
      return _brandDao;
    } else {
      // Locking on this means all three getters share one monitor, so building one DAO briefly
      // blocks the first build of another.
      synchronized(this) {
        if(_brandDao == null) {
          _brandDao = new BrandDaoImpl(this);
        }
        return _brandDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as brandDao, storing into _serieDao.
   */
  @Override
  public SerieDao serieDao() {
    if (_serieDao != null) {
      return _serieDao;
    } else {
      synchronized(this) {
        if(_serieDao == null) {
          _serieDao = new SerieDaoImpl(this);
        }
        return _serieDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as brandDao, storing into _shaftDao.
   */
  @Override
  public ShaftDao shaftDao() {
    if (_shaftDao != null) {
      return _shaftDao;
    } else {
      synchronized(this) {
        if(_shaftDao == null) {
          _shaftDao = new ShaftDaoImpl(this);
        }
        return _shaftDao;
      }
    }
  }
}
