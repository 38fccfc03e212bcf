/*
 * Stores and reads commission rows in a Room database. saveOrUpdate writes a batch through one
 * reusable insert adapter inside a transaction, and clear empties the table through a reusable
 * DELETE statement. getAllLive turns the whole table into an RxJava Flowable. That Flowable runs
 * its query again each time Room reports a change to the commission table. The adapter and the
 * statement are built once in the constructor and shared by every later call on the same database.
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

import ru.ralvodex.switips.data.storage.entities.CommissionSM;

public final class CommissionsPersistence_Impl implements CommissionsPersistence {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfCommissionSM;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public CommissionsPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommissionSM = new EntityInsertionAdapter<CommissionSM>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with an existing row on a unique constraint
        // replaces it rather than failing, so saving the same commission twice acts as an update.
        return "INSERT OR REPLACE INTO `commission`(`system`,`commission`,`percent`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommissionSM value) {
        // Parameter positions 1 to 3 follow the column order in the INSERT, so a null field is
        // bound explicitly as SQL NULL and never passed to bindString.
        if (value.getSystem() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystem());
        }
        if (value.getCommission() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommission());
        }
        if (value.getPercent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPercent());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM commission";
      }
    };
  }

  @Override
  public void saveOrUpdate(List<CommissionSM> commissions) {
    // If insert throws part way through the list, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommissionSM.insert(commissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The shared statement is given back in the finally block, so a failed delete still lets the
    // next clear reuse it.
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
  public Flowable<List<CommissionSM>> getAllLive() {
    final String _sql = "SELECT * FROM commission";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations trigger a re-query, so a write from
    // clear or saveOrUpdate makes subscribers get a fresh list.
    return RxRoom.createFlowable(__db, new String[]{"commission"}, new Callable<List<CommissionSM>>() {
      @Override
      public List<CommissionSM> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSystem = _cursor.getColumnIndexOrThrow("system");
          final int _cursorIndexOfCommission = _cursor.getColumnIndexOrThrow("commission");
          final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
          // An empty table gives an empty list, never null.
          final List<CommissionSM> _result = new ArrayList<CommissionSM>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSystem;
            _tmpSystem = _cursor.getString(_cursorIndexOfSystem);
            final String _tmpCommission;
            _tmpCommission = _cursor.getString(_cursorIndexOfCommission);
            final String _tmpPercent;
            _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
            final CommissionSM _item;
            _item = new CommissionSM(_tmpSystem,_tmpCommission,_tmpPercent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object has to outlive every re-emission of the Flowable, so it is released only
      // when the callable is finalized, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
