/*
 * Stores and reads brand rows in the BrandEntity table through Room. The constructor builds two
 * statement adapters that bind a BrandEntity's seven fields to SQL parameters. insertAll and
 * update each run one of these adapters inside a transaction. loadAllBrands returns LiveData that
 * reruns a sorted SELECT whenever the BrandEntity table changes and wraps every row in a
 * BrandParcel. All of them work through the single RoomDatabase passed to the constructor, so they
 * share its transactions and invalidation tracker.
 */
package app.arrows.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BrandDaoImpl implements BrandDao {
  /**
   * Database that every adapter, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrandEntity> __insertionAdapterOfBrandEntity;

  private final EntityDeletionOrUpdateAdapter<BrandEntity> __updateAdapterOfBrandEntity;

  public BrandDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandEntity = new EntityInsertionAdapter<BrandEntity>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `BrandEntity` (`brand_id`,`brand_name`,`brand_description`,`brand_facebook`,`brand_url`,`brand_imageFilename`,`brand_selected`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandEntity value) {
        // Parameter positions 1 to 7 follow the column list of the query above, and a null string
        // is bound as SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.facebook == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.facebook);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        if (value.imageFilename == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.imageFilename);
        }
        final int _tmp;
        // SQLite has no boolean type, so selected is stored as an integer: true binds 1 and false
        // binds 0.
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__updateAdapterOfBrandEntity = new EntityDeletionOrUpdateAdapter<BrandEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found by brand_id, so when no stored brand has that id no row changes; OR
        // ABORT makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `BrandEntity` SET `brand_id` = ?,`brand_name` = ?,`brand_description` = ?,`brand_facebook` = ?,`brand_url` = ?,`brand_imageFilename` = ?,`brand_selected` = ? WHERE `brand_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.facebook == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.facebook);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        if (value.imageFilename == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.imageFilename);
        }
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Parameter 8 fills the WHERE clause with the same id that parameter 1 writes, so this
        // statement never changes brand_id itself.
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(List<BrandEntity> data) {
    // Throws if a suspending transaction is already open, because this method blocks.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any row fails, endTransaction runs without
    // setTransactionSuccessful and none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BrandEntity data) {
    // Same guard and transaction pattern as insertAll, so a failed update leaves the table
    // unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBrandEntity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BrandParcel>> loadAllBrands() {
    // Rows come back sorted by brand_name, ascending.
    final String _sql = "SELECT * FROM BrandEntity ORDER BY brand_name ASC";
    // The query has no bind arguments, so the pooled statement is acquired with zero parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final String[] _inputTables = new String[]{"BrandEntity"};
    // The LiveData watches only the BrandEntity table, and each write to it reruns call() on
    // Room's query executor and posts the new list. The true flag runs every query inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(_inputTables,true,new Callable<List<BrandParcel>>() {
      @Override
      public List<BrandParcel> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per run, and a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_description");
            final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_facebook");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_url");
            final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_imageFilename");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_selected");
            // Sized to the row count so the list does not grow while it fills.
            final List<BrandParcel> _result = new ArrayList<BrandParcel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BrandEntity _item;
              // the embedded brand is null when all of its columns are null
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfFacebook) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfImageFilename) && _cursor.isNull(_cursorIndexOfSelected);
              if (_tmpIsNull) {
                _item = null;
              } else {
                _item = new BrandEntity();
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _item.id = null;
                } else {
                  _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _item.name = null;
                } else {
                  _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _item.description = null;
                } else {
                  _item.description = _cursor.getString(_cursorIndexOfDescription);
                }
                if (_cursor.isNull(_cursorIndexOfFacebook)) {
                  _item.facebook = null;
                } else {
                  _item.facebook = _cursor.getString(_cursorIndexOfFacebook);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _item.url = null;
                } else {
                  _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_cursor.isNull(_cursorIndexOfImageFilename)) {
                  _item.imageFilename = null;
                } else {
                  _item.imageFilename = _cursor.getString(_cursorIndexOfImageFilename);
                }
                final int _tmp;
                // Any nonzero stored value reads back as true: 1 or 2 both give true, and 0 gives
                // false.
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _item.selected = _tmp != 0;
              }
              // Every row yields one BrandParcel, even when its brandData is null, so the list
              // length equals the row count.
              final BrandParcel _brandParcel = new BrandParcel();
              _brandParcel.brandData = _item;
              _result.add(_brandParcel);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closed before the transaction ends, on success or on error.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement to Room once the callable is finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a String or a boolean.
    return Collections.emptyList();
  }
}
