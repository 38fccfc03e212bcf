/*
 * Saves, clears and observes withdraw variant rows in the withdraw_variant_info table through
 * Room. Each variant's currency list has no column type of its own. A ListCurrencyInfoSMConverter
 * held by the instance turns that list into one string on insert and parses it back on read.
 * saveOrUpdate writes a whole list in one transaction with replace on key conflict, clear deletes
 * every row, and getAllLive exposes the table as a Flowable that re-queries whenever the table
 * changes.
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

import ru.ralvodex.switips.data.storage.db.converters.ListCurrencyInfoSMConverter;
import ru.ralvodex.switips.data.storage.entities.CurrencyInfoSM;
import ru.ralvodex.switips.data.storage.entities.WithdrawVariantInfoSM;

public final class WithdrawVariantInfoPersistence_Impl implements WithdrawVariantInfoPersistence {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfWithdrawVariantInfoSM;

  /**
   * One converter instance serves both directions: fromList in bind and fromString in getAllLive.
   */
  public final ListCurrencyInfoSMConverter __listCurrencyInfoSMConverter = new ListCurrencyInfoSMConverter();

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public WithdrawVariantInfoPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWithdrawVariantInfoSM = new EntityInsertionAdapter<WithdrawVariantInfoSM>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE lets a row that clashes on a primary or unique key overwrite the
        // stored one, so saveOrUpdate also updates existing variants.
        return "INSERT OR REPLACE INTO `withdraw_variant_info`(`name`,`logo`,`currency_info`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WithdrawVariantInfoSM value) {
        // Positions 1 to 4 follow the column list in createQuery; null strings are stored as SQL
        // NULL.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogo());
        }
        // The currency list is flattened to text; a null result from the converter is stored as
        // SQL NULL.
        final String _tmp = __listCurrencyInfoSMConverter.fromList(value.getCurrencyInfo());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM withdraw_variant_info";
      }
    };
  }

  @Override
  public void saveOrUpdate(final List<WithdrawVariantInfoSM> data) {
    // One transaction covers the whole list, so a failure on any row skips
    // setTransactionSuccessful and endTransaction rolls back the rest.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWithdrawVariantInfoSM.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The shared delete statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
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
  public Flowable<List<WithdrawVariantInfoSM>> getAllLive() {
    // There is no WHERE or ORDER BY, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT * FROM withdraw_variant_info";
    // Zero argument slots because the query has no parameters; the statement lives as long as the
    // Flowable's callable and is released in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs and emits a new list each time withdraw_variant_info is reported
    // changed.
    return RxRoom.createFlowable(__db, new String[]{"withdraw_variant_info"}, new Callable<List<WithdrawVariantInfoSM>>() {
      @Override
      public List<WithdrawVariantInfoSM> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfCurrencyInfo = _cursor.getColumnIndexOrThrow("currency_info");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final List<WithdrawVariantInfoSM> _result = new ArrayList<WithdrawVariantInfoSM>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WithdrawVariantInfoSM _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final List<CurrencyInfoSM> _tmpCurrencyInfo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrencyInfo);
            // The stored text is parsed back into a list by the same converter that wrote it.
            _tmpCurrencyInfo = __listCurrencyInfoSMConverter.fromString(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new WithdrawVariantInfoSM(_tmpName,_tmpLogo,_tmpCurrencyInfo,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is reused by the next emission.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
