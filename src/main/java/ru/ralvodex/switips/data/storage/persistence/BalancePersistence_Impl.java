/*
 * Stores per-user balance rows in the balance table through Room. The constructor prepares two
 * reusable statements: an insert-or-replace that binds one BalanceSM per row, and a delete-all.
 * set and clear each run one of these inside a transaction. getMostRecentUpdatedAt reads
 * synchronously, while get and getLive wrap the same row-to-BalanceSM mapping in a Single and in a
 * Flowable that Room re-runs when the balance table changes. Each read binds userId as its only
 * parameter; a null userId binds SQL NULL, and since user_id = NULL is never true, such a query
 * matches no rows.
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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.switips.data.storage.entities.BalanceSM;

public final class BalancePersistence_Impl implements BalancePersistence {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfBalanceSM;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public BalancePersistence_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Bind positions 1 to 9 follow the column list in the insert, so reordering either one
        // without the other would store values in the wrong columns. With INSERT OR REPLACE, a row
        // that clashes with an existing key replaces that row instead of failing.
        this.__insertionAdapterOfBalanceSM = new EntityInsertionAdapter<BalanceSM>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `balance`(`user_id`,`available`,`awaiting`,`rejected`,`approved`,`currency`,`minimum_amount`,`updated_at`,`sorting_number`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BalanceSM balanceSM) {
                // Each text field binds NULL when it is absent instead of passing null to
                // bindString; updated_at and sorting_number are bound as longs with no null check.
                if (balanceSM.getUserId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, balanceSM.getUserId());
                }
                if (balanceSM.getAvailable() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, balanceSM.getAvailable());
                }
                if (balanceSM.getAwaiting() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, balanceSM.getAwaiting());
                }
                if (balanceSM.getRejected() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, balanceSM.getRejected());
                }
                if (balanceSM.getApproved() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, balanceSM.getApproved());
                }
                if (balanceSM.getCurrency() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, balanceSM.getCurrency());
                }
                if (balanceSM.getMinimumAmount() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, balanceSM.getMinimumAmount());
                }
                supportSQLiteStatement.bindLong(8, balanceSM.getUpdatedAt());
                supportSQLiteStatement.bindLong(9, balanceSM.getSortingNumber());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM balance";
            }
        };
    }

    @Override
    public void set(List<BalanceSM> list) {
        // All rows go in one transaction: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and none of the list is kept. An empty list commits an empty
        // transaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBalanceSM.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long getMostRecentUpdatedAt(String userId) {
        // The pooled query is acquired with one argument slot and must be released after use,
        // which the finally block does along with closing the cursor.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT MAX(updated_at) FROM balance WHERE user_id = ?", 1);
        if (userId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, userId);
        }
        Cursor query = this.__db.query(sqlQuery);
        try {
            // MAX is an aggregate, so the query yields one row even when the user has no balance
            // rows, and that row then holds NULL. The 0 fallback applies only when the cursor has
            // no row at all.
            return query.moveToFirst() ? query.getLong(0) : 0;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    @Override
    public Single<List<BalanceSM>> get(String userId) {
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM balance WHERE user_id = ?", 1);
        if (userId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, userId);
        }
        final RoomSQLiteQuery roomSQLiteQuery = sqlQuery;
        // fromCallable defers the query until subscription and runs it again on each subscription
        // with the same bound argument. The pooled query is released only when the callable is
        // finalized.
        return Single.fromCallable(new Callable<List<BalanceSM>>() {
            @Override
            public void finalize() {
                roomSQLiteQuery.release();
            }

            @Override
            public List<BalanceSM> call() throws Exception {
                Cursor query = BalancePersistence_Impl.this.__db.query(roomSQLiteQuery);
                try {
                    // Column indices are looked up by name once, before the loop, and the list is
                    // presized to the row count; a missing column throws instead of reading the
                    // wrong data.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("user_id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("available");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("awaiting");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("rejected");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("approved");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("currency");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("minimum_amount");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("updated_at");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("sorting_number");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Constructor arguments follow the column order of the insert: seven
                        // strings, then updated_at as a long and sorting_number as an int.
                        arrayList.add(new BalanceSM(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Flowable<List<BalanceSM>> getLive(String userId) {
        // Unlike get, this query orders rows by sorting_number; get has no ORDER BY, so its row
        // order is not fixed.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM balance WHERE user_id = ? ORDER BY sorting_number", 1);
        if (userId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, userId);
        }
        final RoomSQLiteQuery roomSQLiteQuery = sqlQuery;
        // RxRoom.createFlowable observes the balance table named here and re-runs call to emit a
        // fresh list after changes to that table, such as those made by set and clear.
        return RxRoom.createFlowable(this.__db, new String[]{"balance"}, new Callable<List<BalanceSM>>() {
            @Override
            public void finalize() {
                roomSQLiteQuery.release();
            }

            @Override
            public List<BalanceSM> call() throws Exception {
                Cursor query = BalancePersistence_Impl.this.__db.query(roomSQLiteQuery);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("user_id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("available");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("awaiting");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("rejected");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("approved");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("currency");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("minimum_amount");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("updated_at");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("sorting_number");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new BalanceSM(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public void clear() {
        // The shared delete statement is acquired before the transaction and released in finally
        // after endTransaction, so it goes back for reuse whether or not the delete succeeds.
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
