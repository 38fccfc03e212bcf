/*
 * Keeps order-tracking rows keyed by order in the order_tracking table of a Room database.
 * insertOrReplace writes one row through the insertion adapter, overwriting any row that conflicts
 * on a key, and clear deletes every row; each runs in its own transaction. getLive returns a
 * Flowable that reruns the lookup by orderId whenever Room reports a write to order_tracking. The
 * activation time and the details list pass through converters when written and come back through
 * the matching converters when read.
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

import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDateTime;

import ru.ralvodex.switips.data.storage.db.converters.DatabaseTypeConverters;
import ru.ralvodex.switips.data.storage.db.converters.ListOrderTrackingDetailsSMConverter;
import ru.ralvodex.switips.data.storage.entities.OrderTrackingDetailsSM;
import ru.ralvodex.switips.data.storage.entities.OrderTrackingSM;

public final class OrderTrackingPersistence_Impl implements OrderTrackingPersistence {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfOrderTrackingSM;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * One converter instance serves both bind and the read in getLive, so the details list is
   * written and parsed in the same string format.
   */
  public final ListOrderTrackingDetailsSMConverter __listOrderTrackingDetailsSMConverter = new ListOrderTrackingDetailsSMConverter();

  public OrderTrackingPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderTrackingSM = new EntityInsertionAdapter<OrderTrackingSM>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indices 1 to 4 that bind uses below; a new
        // column needs both changed together.
        return "INSERT OR REPLACE INTO `order_tracking`(`orderId`,`type`,`tp_active_at`,`details`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderTrackingSM value) {
        // orderId is bound as a long; type is nullable and goes in as SQL NULL when absent.
        stmt.bindLong(1, value.getOrderId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // The time is bound as a number produced by DatabaseTypeConverters; getLive turns it back
        // with toLocalDateTime.
        stmt.bindLong(3, DatabaseTypeConverters.fromLocalDateTime(value.getTpActiveAt()));
        final String _tmp;
        // The whole list becomes one string; a null result is stored as SQL NULL rather than
        // passed to bindString.
        _tmp = __listOrderTrackingDetailsSMConverter.fromList(value.getDetails());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM order_tracking";
      }
    };
  }

  @Override
  public void insertOrReplace(final OrderTrackingSM order) {
    // setTransactionSuccessful is reached only if insert returns normally, so a throwing insert
    // leaves endTransaction to roll the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderTrackingSM.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The shared statement is released in finally after endTransaction, so it returns to the pool
    // even when the delete throws.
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
  public Flowable<OrderTrackingSM> getLive(final int orderId) {
    final String _sql = "SELECT * FROM order_tracking WHERE orderId = ?";
    // This pooled query is not released after a run because the Flowable reruns it on every
    // change; finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    // Only writes to order_tracking trigger a rerun; changes to other tables leave the last
    // emission in place.
    return RxRoom.createFlowable(__db, new String[]{"order_tracking"}, new Callable<OrderTrackingSM>() {
      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public OrderTrackingSM call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTpActiveAt = _cursor.getColumnIndexOrThrow("tp_active_at");
          final int _cursorIndexOfDetails = _cursor.getColumnIndexOrThrow("details");
          final OrderTrackingSM _result;
          // Only the first row is read; with no matching orderId the callable returns null.
          if(_cursor.moveToFirst()) {
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final LocalDateTime _tmpTpActiveAt;
            final Long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfTpActiveAt);
            _tmpTpActiveAt = DatabaseTypeConverters.toLocalDateTime(_tmp);
            final List<OrderTrackingDetailsSM> _tmpDetails;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
            // The stored string is parsed back by the same converter that produced it in bind.
            _tmpDetails = __listOrderTrackingDetailsSMConverter.fromString(_tmp_1);
            _result = new OrderTrackingSM(_tmpOrderId,_tmpType,_tmpTpActiveAt,_tmpDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound query stays alive for the next rerun.
          _cursor.close();
        }
      }
    });
  }
}
