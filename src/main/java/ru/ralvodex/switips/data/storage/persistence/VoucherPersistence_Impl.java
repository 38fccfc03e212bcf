/*
 * Stores and reads voucher rows in the voucher table through Room, with every read filtered by a
 * user id. Writes go through an insert adapter that maps ten VoucherSM fields to positional
 * parameters and passes dates and status through DatabaseTypeConverters. A shared statement
 * deletes all rows. Reads come in three shapes: getAll runs the user query once and returns a
 * list, and getAllLive wraps the same query in a Flowable that re-runs whenever the voucher table
 * changes. getMostRecentUpdatedAt returns the largest updated_at for the user. The read paths
 * rebuild VoucherSM with the inverse converters, so the write and read mappings must stay in step.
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

import org.threeten.bp.LocalDateTime;

import ru.ralvodex.switips.data.storage.db.converters.DatabaseTypeConverters;
import ru.ralvodex.switips.data.storage.entities.VoucherSM;
import ru.ralvodex.switips.domain.entities.voucher.Voucher;

public final class VoucherPersistence_Impl implements VoucherPersistence {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfVoucherSM;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public VoucherPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoucherSM = new EntityInsertionAdapter<VoucherSM>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a stored row that clashes on a primary or unique key
        // instead of failing, so re-inserting a known voucher replaces it.
        return "INSERT OR REPLACE INTO `voucher`(`user_id`,`id`,`shop_name`,`order_date`,`amount`,`cashback_amount`,`status`,`currency`,`updated_at`,`process_end_date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoucherSM value) {
        // Positions 1 to 10 follow the column list in createQuery; null strings are stored as SQL
        // NULL.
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
        if (value.getShopName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShopName());
        }
        // The order date becomes a long through the converter, and that stored number is what
        // ORDER BY order_date in the read queries sorts on.
        final long _tmp = DatabaseTypeConverters.fromLocalDateTime(value.getOrderDate());
        stmt.bindLong(4, _tmp);
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmount());
        }
        if (value.getCashbackAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCashbackAmount());
        }
        // Status is converted to text first and the null check applies to the converted value, so
        // whenever the converter returns null the column gets SQL NULL.
        final String _tmp_1 = DatabaseTypeConverters.fromVoucherStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrency());
        }
        // updated_at is a primitive long; getMostRecentUpdatedAt reads back the maximum of this
        // column.
        stmt.bindLong(9, value.getUpdatedAt());
        final long _tmp_2 = DatabaseTypeConverters.fromLocalDateTime(value.getProcessEndDate());
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM voucher";
      }
    };
  }

  @Override
  public void insertOrReplace(final List<VoucherSM> vouchers) {
    // The whole list is written in one transaction: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoucherSM.insert(vouchers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The shared delete statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even on failure.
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
  public List<VoucherSM> getAll(final String userId) {
    // Rows are ordered by the stored order_date number, largest first.
    final String _sql = "SELECT * FROM voucher WHERE user_id = ? ORDER BY order_date DESC";
    // The pooled query has one argument slot and is released in the finally block together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and since user_id = NULL is never true in SQL, the result is then
    // an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before the loop; getColumnIndexOrThrow throws if
      // the result lacks a column.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfShopName = _cursor.getColumnIndexOrThrow("shop_name");
      final int _cursorIndexOfOrderDate = _cursor.getColumnIndexOrThrow("order_date");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfCashbackAmount = _cursor.getColumnIndexOrThrow("cashback_amount");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfProcessEndDate = _cursor.getColumnIndexOrThrow("process_end_date");
      // The list is sized to the row count up front; with no matching rows it comes back empty,
      // not null.
      final List<VoucherSM> _result = new ArrayList<VoucherSM>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoucherSM _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpShopName;
        _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        final LocalDateTime _tmpOrderDate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfOrderDate);
        // The stored long is turned back into a LocalDateTime by the inverse of the converter used
        // in bind.
        _tmpOrderDate = DatabaseTypeConverters.toLocalDateTime(_tmp);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final String _tmpCashbackAmount;
        _tmpCashbackAmount = _cursor.getString(_cursorIndexOfCashbackAmount);
        final Voucher.Status _tmpStatus;
        // Status text, or null for a NULL column, is mapped back to Voucher.Status by the
        // converter.
        _tmpStatus = DatabaseTypeConverters.toVoucherStatus(_cursor.getString(_cursorIndexOfStatus));
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final LocalDateTime _tmpProcessEndDate;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfProcessEndDate);
        _tmpProcessEndDate = DatabaseTypeConverters.toLocalDateTime(_tmp_1);
        // Arguments follow the VoucherSM constructor order, which matches the column order of the
        // insert.
        _item = new VoucherSM(_tmpUserId,_tmpId,_tmpShopName,_tmpOrderDate,_tmpAmount,_tmpCashbackAmount,_tmpStatus,_tmpCurrency,_tmpUpdatedAt,_tmpProcessEndDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<VoucherSM>> getAllLive(final String userId) {
    // Same query and binding as getAll, but the statement is acquired once here and reused by
    // every re-run of the callable below.
    final String _sql = "SELECT * FROM voucher WHERE user_id = ? ORDER BY order_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // RxRoom runs the callable and emits a fresh list each time the voucher table is reported
    // changed; no other table triggers a re-query.
    return RxRoom.createFlowable(__db, new String[]{"voucher"}, new Callable<List<VoucherSM>>() {
      @Override
      public List<VoucherSM> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfShopName = _cursor.getColumnIndexOrThrow("shop_name");
          final int _cursorIndexOfOrderDate = _cursor.getColumnIndexOrThrow("order_date");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfCashbackAmount = _cursor.getColumnIndexOrThrow("cashback_amount");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfProcessEndDate = _cursor.getColumnIndexOrThrow("process_end_date");
          final List<VoucherSM> _result = new ArrayList<VoucherSM>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VoucherSM _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpShopName;
            _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
            final LocalDateTime _tmpOrderDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfOrderDate);
            _tmpOrderDate = DatabaseTypeConverters.toLocalDateTime(_tmp);
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            final String _tmpCashbackAmount;
            _tmpCashbackAmount = _cursor.getString(_cursorIndexOfCashbackAmount);
            final Voucher.Status _tmpStatus;
            _tmpStatus = DatabaseTypeConverters.toVoucherStatus(_cursor.getString(_cursorIndexOfStatus));
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final LocalDateTime _tmpProcessEndDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfProcessEndDate);
            _tmpProcessEndDate = DatabaseTypeConverters.toLocalDateTime(_tmp_1);
            _item = new VoucherSM(_tmpUserId,_tmpId,_tmpShopName,_tmpOrderDate,_tmpAmount,_tmpCashbackAmount,_tmpStatus,_tmpCurrency,_tmpUpdatedAt,_tmpProcessEndDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays alive because the next
          // emission queries it again.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is finalized by the garbage
      // collector, since each change to the table needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long getMostRecentUpdatedAt(final String userId) {
    // MAX over no matching rows still returns one row holding NULL, so moveToFirst normally
    // succeeds and the result is what getLong yields for that NULL; the else branch covers a
    // cursor with no row at all.
    final String _sql = "SELECT MAX(updated_at) FROM voucher WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column of the result, the MAX value.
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
