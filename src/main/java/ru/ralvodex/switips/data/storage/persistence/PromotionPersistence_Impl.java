/*
 * Writes promotion rows into the shop_action table through Room and can empty that table. The
 * constructor builds two reusable statements on the given database. The first is an insert adapter
 * whose bind step maps each PromotionSM field to one of sixteen positional parameters. The second
 * is a delete-all statement. insertOrUpdate pushes a whole list through the adapter inside one
 * transaction, and clear runs the delete inside its own transaction; nothing here reads rows back.
 */
package ru.ralvodex.switips.data.storage.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import ru.ralvodex.switips.data.storage.db.converters.DatabaseTypeConverters;
import ru.ralvodex.switips.data.storage.entities.PromotionSM;

public final class PromotionPersistence_Impl implements PromotionPersistence {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfPromotionSM;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public PromotionPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromotionSM = new EntityInsertionAdapter<PromotionSM>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes on a primary or unique key overwrite the
        // stored row instead of failing, which is what lets insertOrUpdate act as an update for
        // rows already present.
        return "INSERT OR REPLACE INTO `shop_action`(`id`,`active`,`title`,`logo`,`extra_benefits`,`all_shop_actions_link`,`active_ref`,`expiry_date`,`detail_text`,`updated_at`,`promocode`,`shop_id`,`shop_name`,`is_new`,`gold`,`type_actions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromotionSM value) {
        // Parameter positions follow the column list in createQuery one to one, so a column added
        // there needs a bind at the same index here; nullable strings are stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }

        // Booleans are stored as 1 for true and 0 for false; is_new and gold below follow the same
        // rule.
        final int _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }

        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }

        if (value.getExtraBenefits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtraBenefits());
        }

        if (value.getAllShopActionsLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAllShopActionsLink());
        }

        if (value.getActiveRef() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActiveRef());
        }

        // The expiry date goes through the shared type converter and is bound as a long, with no
        // null branch at this step.
        final long _tmp_1 = DatabaseTypeConverters.fromLocalDateTime(value.getExpiryDate());
        stmt.bindLong(8, _tmp_1);
        if (value.getDetailText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDetailText());
        }

        // updated_at is a primitive long and is bound as is.
        stmt.bindLong(10, value.getUpdatedAt());
        if (value.getPromocode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPromocode());
        }

        if (value.getShopId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShopId());
        }

        if (value.getShopName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShopName());
        }

        final int _tmp_2 = value.isNew() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);

        final int _tmp_3 = value.getGold() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        stmt.bindLong(16, value.getTypeActions());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM shop_action";
      }
    };
  }

  @Override
  public void insertOrUpdate(final List<PromotionSM> actions) {
    // One transaction around the whole list commits every row together; if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back all rows of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPromotionSM.insert(actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The shared delete statement is taken before the transaction and handed back in the finally
    // block after endTransaction, so it returns for reuse even when the delete throws.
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
