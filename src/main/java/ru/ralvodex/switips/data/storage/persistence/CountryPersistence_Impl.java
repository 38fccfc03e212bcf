/*
 * Stores and reads country rows in a Room database. It offers a batch upsert, a full clear, a live
 * stream of all rows, a one-off lookup by id, and the newest updated_at value. The two writers run
 * inside transactions. The three readers share one cursor-to-CountrySM mapping: nullable
 * coordinates and the Boolean flag are read with explicit null checks, while updated_at is read as
 * a plain long. getAllLive re-queries whenever Room marks the country table as changed. getById
 * and getMostRecentUpdatedAt query at once on the calling thread.
 */
package ru.ralvodex.switips.data.storage.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.switips.data.storage.entities.CountrySM;

public final class CountryPersistence_Impl implements CountryPersistence {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfCountrySM;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public CountryPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountrySM = new EntityInsertionAdapter<CountrySM>(__db) {
      @Override
      public String createQuery() {
        // Seven parameters, bound by bind below in this exact column order, and INSERT OR REPLACE
        // turns a clash on a unique constraint into a replacement of the old row.
        return "INSERT OR REPLACE INTO `country`(`id`,`name`,`updated_at`,`lat`,`lng`,`code`,`registration_partner_available`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountrySM value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // updated_at comes from a primitive long, so it is always bound and never stored as NULL
        // by this adapter.
        stmt.bindLong(3, value.getUpdatedAt());
        if (value.getLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLng());
        }
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1, false
        // becomes 0 and null becomes SQL NULL, which keeps an unknown value apart from false.
        final Integer _tmp;
        if (value.getRegistrationPartnerAvailable() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRegistrationPartnerAvailable() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM country";
      }
    };
  }

  @Override
  public void insertOrReplace(List<CountrySM> countries) {
    // The whole list commits together, and an exception on any element rolls back the earlier
    // inserts of the same call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountrySM.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The DELETE statement is shared across calls, so it is released in finally even when
    // executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<CountrySM>> getAllLive() {
    final String _sql = "SELECT * FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Subscribers get a new list after each write that Room records against the country table,
    // including writes from insertOrReplace and clear.
    return RxRoom.createFlowable(__db, new String[]{"country"}, new Callable<List<CountrySM>>() {
      @Override
      public List<CountrySM> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfRegistrationPartnerAvailable = _cursor.getColumnIndexOrThrow("registration_partner_available");
          // With no rows the result is an empty list.
          final List<CountrySM> _result = new ArrayList<CountrySM>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpUpdatedAt;
            // updated_at is read with getLong and no null check, which matches the writer always
            // binding a value.
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final Double _tmpLat;
            // How Cursor.getDouble handles NULL depends on the implementation, so isNull is
            // checked first to keep a missing coordinate as null rather than a number such as 0.0.
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final Boolean _tmpRegistrationPartnerAvailable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRegistrationPartnerAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRegistrationPartnerAvailable);
            }
            // A stored 0 gives false and any other integer gives true (for example 1 or 2), while
            // NULL gives null, which reverses the mapping used in bind.
            _tmpRegistrationPartnerAvailable = _tmp == null ? null : _tmp != 0;
            final CountrySM _item;
            _item = new CountrySM(_tmpId,_tmpName,_tmpUpdatedAt,_tmpLat,_tmpLng,_tmpCode,_tmpRegistrationPartnerAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is needed for every re-emission, so it goes back to the pool only when
      // the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CountrySM> getById(String countryId) {
    final String _sql = "SELECT * FROM country where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryId);
    }
    // The query runs synchronously on the caller's thread, with no Rx wrapper and no change
    // tracking.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfRegistrationPartnerAvailable = _cursor.getColumnIndexOrThrow("registration_partner_available");
      final List<CountrySM> _result = new ArrayList<CountrySM>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final Boolean _tmpRegistrationPartnerAvailable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRegistrationPartnerAvailable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRegistrationPartnerAvailable);
        }
        _tmpRegistrationPartnerAvailable = _tmp == null ? null : _tmp != 0;
        final CountrySM _item;
        _item = new CountrySM(_tmpId,_tmpName,_tmpUpdatedAt,_tmpLat,_tmpLng,_tmpCode,_tmpRegistrationPartnerAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used only once, so it is released right after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public long getMostRecentUpdatedAt() {
    final String _sql = "SELECT MAX(updated_at) FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // An aggregate without GROUP BY always yields one row, so the else branch is only a
      // fallback. On an empty table that row holds NULL, and what getLong returns for it depends
      // on the Cursor implementation.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
