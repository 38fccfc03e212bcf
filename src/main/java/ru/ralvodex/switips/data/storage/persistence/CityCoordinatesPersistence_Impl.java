/*
 * Keeps city coordinates in the cities table of a Room database. insertOrReplace and clear write
 * through a prepared adapter and a shared DELETE statement, each inside a transaction. getById
 * returns a Single for one city, and getCities returns a Flowable of every city that re-queries
 * whenever the table changes. Both reads map rows with __readAll.
 */
package ru.ralvodex.switips.data.storage.persistence;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.switips.data.storage.entities.CityCoordinatesSM;

public final class CityCoordinatesPersistence_Impl implements CityCoordinatesPersistence {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCityCoordinatesSM;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CityCoordinatesPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityCoordinatesSM = new EntityInsertionAdapter<CityCoordinatesSM>(__db) {
      @Override
      public String createQuery() {
        // Five columns, filled by bind() below in the order id, latitude, longitude, name,
        // countryId.
        return "INSERT OR REPLACE INTO `cities`(`id`,`latitude`,`longitude`,`name`,`countryId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityCoordinatesSM value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // latitude and longitude are primitive doubles bound with bindDouble, so this adapter
        // never stores them as NULL.
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cities";
      }
    };
  }

  @Override
  public void insertOrReplace(final List<CityCoordinatesSM> cites) {
    __db.beginTransaction();
    try {
      // The list, named cites, is written in one transaction; an exception for any city rolls back
      // every city in this call.
      __insertionAdapterOfCityCoordinatesSM.insert(cites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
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
  public Single<CityCoordinatesSM> getById(final String id) {
    // The id is bound when the Single is built, so every later subscription queries the id given
    // at this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities WHERE id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return Single.fromCallable(new Callable<CityCoordinatesSM>() {
      @Override
      public CityCoordinatesSM call() throws Exception {
        // The query may match several rows; only the first in cursor order is returned.
        final List<CityCoordinatesSM> _result = __readAll(_statement);
        // An unknown id ends the Single with EmptyResultSetException rather than a null value,
        // which an RxJava Single cannot emit; the message carries the SQL text.
        if (_result.isEmpty()) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result.get(0);
      }

      // Release is tied to garbage collection of the callable, so the bound statement stays usable
      // for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CityCoordinatesSM>> getCities() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities", 0);
    // Room re-runs the query and emits a new list each time the cities table is reported as
    // changed.
    return RxRoom.createFlowable(__db, new String[]{"cities"}, new Callable<List<CityCoordinatesSM>>() {
      @Override
      public List<CityCoordinatesSM> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up the five columns by name, then reads one CityCoordinatesSM per row, with latitude and
   * longitude read as doubles. An empty table gives an empty list, and the cursor is closed even
   * if a row fails to map.
   */
  private List<CityCoordinatesSM> __readAll(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final List<CityCoordinatesSM> _result = new ArrayList<CityCoordinatesSM>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new CityCoordinatesSM(_cursor.getString(_cursorIndexOfId), _cursor.getDouble(_cursorIndexOfLatitude),
            _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfCountryId)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
