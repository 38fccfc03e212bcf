/*
 * Stores finance operations per user in the finances table of a Room database and reads them back
 * in descending order of the stored date value. set and clear write through a prepared
 * insert-or-replace adapter and a shared DELETE statement inside transactions. get returns a
 * Single and getLive a Flowable that refreshes on any write to the table. Both build their query
 * with __byUser and map rows with __readAll, which turns the stored date number back into a
 * LocalDateTime. clear removes the rows of every user, not just one.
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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.switips.data.storage.db.converters.DatabaseTypeConverters;
import ru.ralvodex.switips.data.storage.entities.FinanceSM;

public final class FinancesPersistence_Impl implements FinancesPersistence {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFinanceSM;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FinancesPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFinanceSM = new EntityInsertionAdapter<FinanceSM>(__db) {
      @Override
      public String createQuery() {
        // user_id comes first in the column list and bind order, so index 1 holds the user and
        // index 2 the operation id.
        return "INSERT OR REPLACE INTO `finances`(`user_id`,`id`,`date`,`operation_type`,`currency`,`bonus_type`,`currency_amount`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinanceSM value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // The date is stored as the long produced by the converter. __readAll reverses it with
        // toLocalDateTime, and ORDER BY date DESC in __byUser sorts on this number.
        final long _tmp = DatabaseTypeConverters.fromLocalDateTime(value.getDate());
        stmt.bindLong(3, _tmp);
        if (value.getOperationType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOperationType());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency());
        }
        if (value.getBonusType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBonusType());
        }
        // currency_amount is kept as a string, so amounts are written exactly as given, with no
        // numeric conversion.
        if (value.getCurrencyAmount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrencyAmount());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM finances";
      }
    };
  }

  /**
   * set does not remove existing rows first; it inserts or replaces each element, so operations
   * missing from the list stay in the table until clear is called.
   */
  @Override
  public void set(final List<FinanceSM> finances) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFinanceSM.insert(finances);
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
  public Single<List<FinanceSM>> get(final String userId) {
    // Binding happens here, so the userId of this call is fixed for every subscription to the
    // returned Single.
    final RoomSQLiteQuery _statement = __byUser(userId);
    return Single.fromCallable(new Callable<List<FinanceSM>>() {
      @Override
      public List<FinanceSM> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<FinanceSM>> getLive(final String userId) {
    final RoomSQLiteQuery _statement = __byUser(userId);
    // The Flowable watches the whole finances table, so a write for any user re-runs this user's
    // query and emits again, possibly an unchanged list.
    return RxRoom.createFlowable(__db, new String[]{"finances"}, new Callable<List<FinanceSM>>() {
      @Override
      public List<FinanceSM> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Shared by get and getLive so both use the same filter and ordering. A null userId binds NULL,
   * which matches no row because user_id = NULL is never true in SQL.
   */
  private RoomSQLiteQuery __byUser(String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM finances WHERE user_id = ? ORDER BY date DESC", 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    return _statement;
  }

  /**
   * Maps each row to a FinanceSM in the order the query returned, converting the date column
   * through toLocalDateTime. The cursor is closed in finally; the statement is not released here.
   */
  private List<FinanceSM> __readAll(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfOperationType = _cursor.getColumnIndexOrThrow("operation_type");
      final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
      final int _cursorIndexOfBonusType = _cursor.getColumnIndexOrThrow("bonus_type");
      final int _cursorIndexOfCurrencyAmount = _cursor.getColumnIndexOrThrow("currency_amount");
      final List<FinanceSM> _result = new ArrayList<FinanceSM>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new FinanceSM(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfId),
            DatabaseTypeConverters.toLocalDateTime(_cursor.getLong(_cursorIndexOfDate)),
            _cursor.getString(_cursorIndexOfOperationType), _cursor.getString(_cursorIndexOfCurrency),
            _cursor.getString(_cursorIndexOfBonusType), _cursor.getString(_cursorIndexOfCurrencyAmount)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
