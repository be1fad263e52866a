package app.arrows.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import c.v.m;
import c.x.e_2;
import c.x.f_2;
import c.x.l;
import c.x.n;
import c.x.u.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BrandDaoImpl implements BrandDao {
  private final l __db;

  private final f_2<BrandEntity> __insertionAdapterOfBrandEntity;

  private final e_2<BrandEntity> __updateAdapterOfBrandEntity;

  public BrandDaoImpl(l __db) {
    this.__db = __db;
    // Bind positions 1 to 7 follow the column list in the INSERT text. If you reorder one, reorder
    // the other to match.
    this.__insertionAdapterOfBrandEntity = new f_2<BrandEntity>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a row that clashes on a unique key replaces the stored row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `BrandEntity` (`brand_id`,`brand_name`,`brand_description`,`brand_facebook`,`brand_url`,`brand_imageFilename`,`brand_selected`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(c.z.a.f_2 stmt, BrandEntity value) {
        if (value.id == null) {
          stmt.M(1);
        } else {
          stmt.x(1, value.id);
        }
        if (value.name == null) {
          stmt.M(2);
        } else {
          stmt.x(2, value.name);
        }
        if (value.description == null) {
          stmt.M(3);
        } else {
          stmt.x(3, value.description);
        }
        if (value.facebook == null) {
          stmt.M(4);
        } else {
          stmt.x(4, value.facebook);
        }
        if (value.url == null) {
          stmt.M(5);
        } else {
          stmt.x(5, value.url);
        }
        if (value.imageFilename == null) {
          stmt.M(6);
        } else {
          stmt.x(6, value.imageFilename);
        }
        // selected is written as 1 or 0, so true becomes 1.
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.l0(7, _tmp);
      }
    };
    this.__updateAdapterOfBrandEntity = new e_2<BrandEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint clash fails this statement. brand_id is both set and matched
        // from the same id, so this update never changes a brand's id. An id with no stored row
        // updates nothing.
        return "UPDATE OR ABORT `BrandEntity` SET `brand_id` = ?,`brand_name` = ?,`brand_description` = ?,`brand_facebook` = ?,`brand_url` = ?,`brand_imageFilename` = ?,`brand_selected` = ? WHERE `brand_id` = ?";
      }

      @Override
      public void bind(c.z.a.f_2 stmt, BrandEntity value) {
        if (value.id == null) {
          stmt.M(1);
        } else {
          stmt.x(1, value.id);
        }
        if (value.name == null) {
          stmt.M(2);
        } else {
          stmt.x(2, value.name);
        }
        if (value.description == null) {
          stmt.M(3);
        } else {
          stmt.x(3, value.description);
        }
        if (value.facebook == null) {
          stmt.M(4);
        } else {
          stmt.x(4, value.facebook);
        }
        if (value.url == null) {
          stmt.M(5);
        } else {
          stmt.x(5, value.url);
        }
        if (value.imageFilename == null) {
          stmt.M(6);
        } else {
          stmt.x(6, value.imageFilename);
        }
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.l0(7, _tmp);
        // Position 8 is the WHERE key and must carry the same id as position 1.
        if (value.id == null) {
          stmt.M(8);
        } else {
          stmt.x(8, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(List<BrandEntity> data) {
    __db.assertNotSuspendingTransaction();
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as insertAll, for a single row.
      __updateAdapterOfBrandEntity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BrandParcel>> loadAllBrands() {
    // Sorted by name. Rows with equal names come back in no fixed order.
    final String _sql = "SELECT * FROM BrandEntity ORDER BY brand_name ASC";
    final n _statement = n.c(_sql, 0);
    final String[] _inputTables = new String[]{"BrandEntity"};
    return __db.getInvalidationTracker().b(_inputTables,true,new Callable<List<BrandParcel>>() {
      @Override
      public List<BrandParcel> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is closed in the inner finally, before the transaction ends in the outer
          // one.
          final Cursor _cursor = b_2.a(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = m.f(_cursor, "brand_id");
            final int _cursorIndexOfName = m.f(_cursor, "brand_name");
            final int _cursorIndexOfDescription = m.f(_cursor, "brand_description");
            final int _cursorIndexOfFacebook = m.f(_cursor, "brand_facebook");
            final int _cursorIndexOfUrl = m.f(_cursor, "brand_url");
            final int _cursorIndexOfImageFilename = m.f(_cursor, "brand_imageFilename");
            final int _cursorIndexOfSelected = m.f(_cursor, "brand_selected");
            // Sized to the row count. An empty table gives an empty list, not null.
            final List<BrandParcel> _result = new ArrayList<BrandParcel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BrandEntity _item;
              // the embedded brand is null when all of its columns are null
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfFacebook) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfImageFilename) && _cursor.isNull(_cursorIndexOfSelected);
              if (_tmpIsNull) {
                // Such a row still yields a BrandParcel, only with a null brandData, so callers
                // must handle that case.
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
                // Any nonzero stored value reads back as true. Only 0 reads as false.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _item.selected = _tmp != 0;
              }
              final BrandParcel _brandParcel = new BrandParcel();
              _brandParcel.brandData = _item;
              _result.add(_brandParcel);
            }
            // Marked successful only after every row has been read. An exception while reading
            // leaves it unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs when the callable is garbage collected, not when observers go away.
      @Override
      public void finalize() {
        _statement.d();
      }
    });
  }

  /**
   * No type converters are needed: every column is a String except selected, which is stored as an
   * int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
