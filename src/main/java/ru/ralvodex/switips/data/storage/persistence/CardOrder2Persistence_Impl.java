/*
 * Writes card-order rows to the card_order2 table through Room. The constructor builds one
 * reusable insert-or-replace statement that binds seven values per CardOrder2SM, and one reusable
 * delete-all. insertOrReplace wraps the whole list in a transaction, and clear wraps the delete in
 * one.
 */
package ru.ralvodex.switips.data.storage.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import ru.ralvodex.switips.data.storage.entities.CardOrder2SM;

public final class CardOrder2Persistence_Impl implements CardOrder2Persistence {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfCardOrder2SM;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public CardOrder2Persistence_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCardOrder2SM = new EntityInsertionAdapter<CardOrder2SM>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes an id of 0 arrive as NULL while any nonzero id is kept, and a
                // row that clashes with an existing key replaces it.
                return "INSERT OR REPLACE INTO `card_order2`(`id`,`type`,`name`,`overview_link`,`status`,`requestId`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CardOrder2SM cardOrder2SM) {
                // The id is bound as a long with no null check, leaving the zero case to nullif.
                // The six text fields that follow each bind NULL when absent, at positions 2 to 7
                // in column order.
                supportSQLiteStatement.bindLong(1, cardOrder2SM.getId());
                if (cardOrder2SM.getType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cardOrder2SM.getType());
                }
                if (cardOrder2SM.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, cardOrder2SM.getName());
                }
                if (cardOrder2SM.getOverviewLink() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, cardOrder2SM.getOverviewLink());
                }
                if (cardOrder2SM.getStatus() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, cardOrder2SM.getStatus());
                }
                if (cardOrder2SM.getRequest_id() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, cardOrder2SM.getRequest_id());
                }
                if (cardOrder2SM.getImage() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, cardOrder2SM.getImage());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM card_order2";
            }
        };
    }

    @Override
    public void insertOrReplace(List<CardOrder2SM> list) {
        // If any element fails to insert, setTransactionSuccessful is skipped and endTransaction
        // discards the rows already written in this call; an empty list commits nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCardOrder2SM.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Acquire and release bracket the transaction, so the shared statement is returned in
        // finally even when the delete throws.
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
