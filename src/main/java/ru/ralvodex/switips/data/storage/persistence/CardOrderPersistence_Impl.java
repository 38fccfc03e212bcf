/*
 * Writes and wipes card orders in the card_order table of a Room database. The constructor
 * prepares an insert-or-replace adapter and a shared DELETE statement once. insertOrReplace and
 * clear then reuse them, each inside its own database transaction, so a failed batch or delete
 * leaves the table as it was.
 */
package ru.ralvodex.switips.data.storage.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import ru.ralvodex.switips.data.storage.db.converters.DatabaseTypeConverters;
import ru.ralvodex.switips.data.storage.entities.CardOrderSM;

public final class CardOrderPersistence_Impl implements CardOrderPersistence {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCardOrderSM;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CardOrderPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardOrderSM = new EntityInsertionAdapter<CardOrderSM>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one replace it instead of
        // failing; the five placeholders match bind indexes 1 to 5 below.
        return "INSERT OR REPLACE INTO `card_order`(`id`,`status`,`created_date`,`form_url`,`updated_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardOrderSM value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        // The created date always goes through the shared converter and is bound with bindLong, so
        // this column is never bound as NULL here, unlike the string columns.
        final long _tmp = DatabaseTypeConverters.fromLocalDateTime(value.getCreatedDate());
        stmt.bindLong(3, _tmp);
        if (value.getFormUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormUrl());
        }
        stmt.bindLong(5, value.getUpdatedAt());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM card_order";
      }
    };
  }

  @Override
  public void insertOrReplace(final List<CardOrderSM> orders) {
    // The whole list shares one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful, and every row of this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardOrderSM.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // the shared DELETE is handed back even if executing it throws.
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
}
