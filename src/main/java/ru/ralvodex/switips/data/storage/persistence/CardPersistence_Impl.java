/*
 * Stores and clears cards in the card table of a Room database. One insert-or-replace adapter and
 * one shared DELETE statement are built in the constructor. insertOrReplace and clear reuse them,
 * each running in its own transaction so that partial writes are rolled back.
 */
package ru.ralvodex.switips.data.storage.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import ru.ralvodex.switips.data.storage.db.converters.DatabaseTypeConverters;
import ru.ralvodex.switips.data.storage.entities.CardSM;

public final class CardPersistence_Impl implements CardPersistence {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCardSM;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CardPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardSM = new EntityInsertionAdapter<CardSM>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders map in order to bind indexes 1 to 7 below. Adding a column means
        // changing both this list and the bind order, since each value is placed by position
        // alone.
        return "INSERT OR REPLACE INTO `card`(`id`,`bank_partner_id`,`status`,`currency`,`expire`,`pan`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardSM value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBankPartnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBankPartnerId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        // expire goes through the same LocalDateTime converter as the other date columns and is
        // bound as a long, so the column holds a number rather than text.
        final long _tmp = DatabaseTypeConverters.fromLocalDateTime(value.getExpire());
        stmt.bindLong(5, _tmp);
        if (value.getPan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPan());
        }
        // updated_at is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(7, value.getUpdatedAt());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM card";
      }
    };
  }

  @Override
  public void insertOrReplace(final List<CardSM> cards) {
    // One transaction covers the whole list, so either every card is written or, if one row fails,
    // none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardSM.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement returns to its pool whatever happens during the delete.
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
