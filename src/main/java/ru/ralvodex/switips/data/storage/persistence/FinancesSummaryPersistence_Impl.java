/*
 * Holds one summary of payment, calculation and balance per user and currency in the
 * finances_summary table of a Room database. set writes a single summary with insert-or-replace
 * and clear deletes all of them, each in a transaction. get returns a Single that fails with
 * EmptyResultSetException when no summary matches, while getLive returns a Flowable that refreshes
 * on table changes. Both bind user and currency through __byUserAndCurrency and map only the first
 * matching row through __readFirst.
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

import java.util.concurrent.Callable;

import ru.ralvodex.switips.data.storage.entities.FinanceSummarySM;

public final class FinancesSummaryPersistence_Impl implements FinancesSummaryPersistence {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFinanceSummarySM;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FinancesSummaryPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFinanceSummarySM = new EntityInsertionAdapter<FinanceSummarySM>(__db) {
      @Override
      public String createQuery() {
        // payment, calculation and balance are all bound as text, so they are stored exactly as
        // the strings supplied.
        return "INSERT OR REPLACE INTO `finances_summary`(`user_id`,`currency`,`payment`,`calculation`,`balance`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinanceSummarySM value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrency());
        }
        if (value.getPayment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayment());
        }
        if (value.getCalculation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCalculation());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBalance());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM finances_summary";
      }
    };
  }

  @Override
  public void set(final FinanceSummarySM financesSummary) {
    __db.beginTransaction();
    try {
      // Whether a new summary replaces an older one depends on the table's key or unique
      // constraints, which OR REPLACE uses to resolve conflicts.
      __insertionAdapterOfFinanceSummarySM.insert(financesSummary);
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
  public Single<FinanceSummarySM> get(final String userId, final String currency) {
    final RoomSQLiteQuery _statement = __byUserAndCurrency(userId, currency);
    return Single.fromCallable(new Callable<FinanceSummarySM>() {
      @Override
      public FinanceSummarySM call() throws Exception {
        // __readFirst returns null when nothing matches. Turning that into EmptyResultSetException
        // keeps null out of the Single, and the error carries the SQL text.
        final FinanceSummarySM _result = __readFirst(_statement);
        if (_result == null) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<FinanceSummarySM> getLive(final String userId, final String currency) {
    final RoomSQLiteQuery _statement = __byUserAndCurrency(userId, currency);
    // Unlike get, this passes __readFirst's result straight through, so when no summary matches,
    // the callable returns null instead of throwing.
    return RxRoom.createFlowable(__db, new String[]{"finances_summary"}, new Callable<FinanceSummarySM>() {
      @Override
      public FinanceSummarySM call() throws Exception {
        return __readFirst(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Binds the user at index 1 and the currency at index 2. Example: ("u1", "USD") selects only a
   * row stored with exactly those two values. With either argument null, the equality test never
   * holds in SQL and no row matches.
   */
  private RoomSQLiteQuery __byUserAndCurrency(String userId, String currency) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM finances_summary WHERE user_id = ? AND currency = ?", 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (currency == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currency);
    }
    return _statement;
  }

  /**
   * Reads only the first row, resolving column indexes inline since at most one row is mapped.
   * Further matching rows are ignored, and the cursor is closed in finally.
   */
  private FinanceSummarySM __readFirst(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new FinanceSummarySM(_cursor.getString(_cursor.getColumnIndexOrThrow("user_id")),
          _cursor.getString(_cursor.getColumnIndexOrThrow("currency")),
          _cursor.getString(_cursor.getColumnIndexOrThrow("payment")),
          _cursor.getString(_cursor.getColumnIndexOrThrow("calculation")),
          _cursor.getString(_cursor.getColumnIndexOrThrow("balance")));
    } finally {
      _cursor.close();
    }
  }
}
