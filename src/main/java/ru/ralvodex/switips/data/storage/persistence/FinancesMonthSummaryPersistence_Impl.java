/*
 * Stores and reads monthly finance summaries per user in a Room database. Each row's month is a
 * LocalDateTime, kept as an integer through DatabaseTypeConverters in both directions. set upserts
 * a batch in a transaction and clear deletes every row. get returns a one-shot Single for one
 * user, and getLive returns a Flowable for one user and currency that re-queries whenever the
 * table changes. Both readers bind their arguments when called but only run the query when
 * subscribed.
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

import org.threeten.bp.LocalDateTime;

import ru.ralvodex.switips.data.storage.db.converters.DatabaseTypeConverters;
import ru.ralvodex.switips.data.storage.entities.FinanceMonthSummarySM;

public final class FinancesMonthSummaryPersistence_Impl implements FinancesMonthSummaryPersistence {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfFinanceMonthSummarySM;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public FinancesMonthSummaryPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFinanceMonthSummarySM = new EntityInsertionAdapter<FinanceMonthSummarySM>(__db) {
      @Override
      public String createQuery() {
        // The five parameters follow this column order in bind, and INSERT OR REPLACE swaps in the
        // new row when a unique constraint clashes.
        return "INSERT OR REPLACE INTO `finances_month_summary`(`user_id`,`payment`,`month`,`calculation`,`currency`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinanceMonthSummarySM value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPayment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPayment());
        }
        // The month passes through fromLocalDateTime and is bound as a long without a null check.
        // The readers turn it back with toLocalDateTime, so the two converters must stay exact
        // inverses or a saved month reads back as a different date.
        stmt.bindLong(3, DatabaseTypeConverters.fromLocalDateTime(value.getMonth()));
        if (value.getCalculation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCalculation());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM finances_month_summary";
      }
    };
  }

  @Override
  public void set(List<FinanceMonthSummarySM> financesMonthSummary) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFinanceMonthSummarySM.insert(financesMonthSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The shared DELETE statement is given back in finally so later clear calls can reuse it after
    // a failure.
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
  public Single<List<FinanceMonthSummarySM>> get(String userId) {
    final String _sql = "SELECT * FROM finances_month_summary WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // fromCallable defers the query until subscription and runs it again for each new subscriber.
    // It does not react to later writes, unlike getLive.
    return Single.fromCallable(new Callable<List<FinanceMonthSummarySM>>() {
      @Override
      public List<FinanceMonthSummarySM> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfPayment = _cursor.getColumnIndexOrThrow("payment");
          final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
          final int _cursorIndexOfCalculation = _cursor.getColumnIndexOrThrow("calculation");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final List<FinanceMonthSummarySM> _result = new ArrayList<FinanceMonthSummarySM>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpPayment;
            _tmpPayment = _cursor.getString(_cursorIndexOfPayment);
            final LocalDateTime _tmpMonth;
            // The stored integer is read with getLong and passed straight to toLocalDateTime, with
            // no isNull check.
            _tmpMonth = DatabaseTypeConverters.toLocalDateTime(_cursor.getLong(_cursorIndexOfMonth));
            final String _tmpCalculation;
            _tmpCalculation = _cursor.getString(_cursorIndexOfCalculation);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final FinanceMonthSummarySM _item;
            _item = new FinanceMonthSummarySM(_tmpUserId,_tmpPayment,_tmpMonth,_tmpCalculation,_tmpCurrency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when the callable is finalized, because every
      // subscription reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<FinanceMonthSummarySM>> getLive(String userId, String currency) {
    final String _sql = "SELECT * FROM finances_month_summary WHERE user_id = ? AND currency = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (currency == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currency);
    }
    // Room invalidates by table, not by row, so a write for any user or currency, including clear,
    // makes this query run again and emit a list that may be unchanged.
    return RxRoom.createFlowable(__db, new String[]{"finances_month_summary"}, new Callable<List<FinanceMonthSummarySM>>() {
      @Override
      public List<FinanceMonthSummarySM> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfPayment = _cursor.getColumnIndexOrThrow("payment");
          final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
          final int _cursorIndexOfCalculation = _cursor.getColumnIndexOrThrow("calculation");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          // A user with no rows for the currency gets an empty list, not null.
          final List<FinanceMonthSummarySM> _result = new ArrayList<FinanceMonthSummarySM>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpPayment;
            _tmpPayment = _cursor.getString(_cursorIndexOfPayment);
            final LocalDateTime _tmpMonth;
            _tmpMonth = DatabaseTypeConverters.toLocalDateTime(_cursor.getLong(_cursorIndexOfMonth));
            final String _tmpCalculation;
            _tmpCalculation = _cursor.getString(_cursorIndexOfCalculation);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final FinanceMonthSummarySM _item;
            _item = new FinanceMonthSummarySM(_tmpUserId,_tmpPayment,_tmpMonth,_tmpCalculation,_tmpCurrency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-query uses the same bound statement, so it goes back to the pool only on
      // finalization.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
