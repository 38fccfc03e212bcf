/*
 * Writes card rows to the card2 table through Room. insertOrReplace stores a list in one
 * transaction using a prepared insert-or-replace statement, and clear deletes every row in another
 * transaction. Both statements are built once in the constructor and reused, and each list element
 * is bound field by field into eleven placeholders.
 */
package ru.ralvodex.switips.data.storage.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import ru.ralvodex.switips.data.storage.db.converters.DatabaseTypeConverters;
import ru.ralvodex.switips.data.storage.entities.Card2SM;

public final class Card2Persistence_Impl implements Card2Persistence {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfCard2SM;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public Card2Persistence_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCard2SM = new EntityInsertionAdapter<Card2SM>(roomDatabase) {
            @Override
            public String createQuery() {
                // The id goes through nullif(?, 0), so an id of 0 is written as NULL rather than 0
                // and any other id is stored as given. With OR REPLACE, an existing row with a
                // conflicting key is replaced.
                return "INSERT OR REPLACE INTO `card2`(`id`,`type`,`name`,`overview_link`,`status`,`cashback_status`,`card_num`,`requestId`,`image`,`expires`,`create_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Card2SM card2SM) {
                // Position 1 is always bound as a long, even for 0, because the nullif in the
                // query handles the zero case.
                supportSQLiteStatement.bindLong(1, card2SM.getId());
                if (card2SM.getType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, card2SM.getType());
                }
                if (card2SM.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, card2SM.getName());
                }
                if (card2SM.getOverviewLink() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, card2SM.getOverviewLink());
                }
                if (card2SM.getStatus() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, card2SM.getStatus());
                }
                if (card2SM.getCashbackStatus() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, card2SM.getCashbackStatus());
                }
                if (card2SM.getCardNum() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, card2SM.getCardNum());
                }
                // getRequest_id fills the column named requestId, which is the eighth in the
                // insert list.
                if (card2SM.getRequest_id() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, card2SM.getRequest_id());
                }
                if (card2SM.getImage() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, card2SM.getImage());
                }
                if (card2SM.getExpires() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, card2SM.getExpires());
                }
                // create_at is stored as the long that DatabaseTypeConverters.fromLocalDateTime
                // produces, with no null check here, so the value of getCreateAt goes straight to
                // the converter.
                supportSQLiteStatement.bindLong(11, DatabaseTypeConverters.fromLocalDateTime(card2SM.getCreateAt()));
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM card2";
            }
        };
    }

    @Override
    public void insertOrReplace(List<Card2SM> list) {
        // The whole list is one transaction: an exception from any row skips
        // setTransactionSuccessful, and endTransaction then rolls back every row of this call.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCard2SM.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // The shared delete statement is acquired before beginTransaction and handed back in
        // finally after the transaction ends, whether or not the delete succeeded.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        SupportSQLiteStatement frameworkStatement = acquire;
        try {
            // runs the DELETE statement
            frameworkStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(acquire);
        }
    }
}
