/*
 * Caches categories in the category table of a Room database and reads them back in several forms.
 * These are a blocking lookup by id, a deferred Single of all rows, a Flowable that re-queries
 * when the table changes, and the largest updated_at stamp. Writes go through an insert-or-replace
 * adapter and a shared DELETE statement set up in the constructor, each in its own transaction.
 * Every row reader funnels through __readAll, which maps cursor columns to CategorySM by name.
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

import ru.ralvodex.switips.data.storage.entities.CategorySM;

public final class CategoryPersistence_Impl implements CategoryPersistence {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCategorySM;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CategoryPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategorySM = new EntityInsertionAdapter<CategorySM>(__db) {
      @Override
      public String createQuery() {
        // totalShop is the only column here not written in snake_case. This list, bind index 4 and
        // the lookup in __readAll must all use that exact string.
        return "INSERT OR REPLACE INTO `category`(`id`,`title`,`subcategories_json`,`totalShop`,`updated_at`,`icon`,`placement_index`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategorySM value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubcategoriesJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubcategoriesJson());
        }
        // totalShop and placement_index are primitives, so they are bound with bindLong and never
        // as NULL.
        stmt.bindLong(4, value.getTotalShop());
        stmt.bindLong(5, value.getUpdatedAt());
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        stmt.bindLong(7, value.getPlacementIndex());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM category";
      }
    };
  }

  @Override
  public void insertOrReplace(final List<CategorySM> categories) {
    __db.beginTransaction();
    try {
      // The batch is all-or-nothing: a throw on any row skips setTransactionSuccessful, and the
      // whole list is rolled back.
      __insertionAdapterOfCategorySM.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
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

  /**
   * Runs the query at once on the calling thread and returns a list, which is empty when no
   * category has that id. A null id binds NULL, and since id = NULL is never true in SQL, that
   * also yields an empty list.
   */
  @Override
  public List<CategorySM> getById(final String id) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    try {
      // The statement is released in finally after __readAll has closed its cursor, so it returns
      // to Room's pool even if mapping a row throws.
      return __readAll(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Single<List<CategorySM>> getAll() {
    // The statement is acquired now, but the query runs only when the Single is subscribed. The
    // callable's finalize releases it, that is, when the callable is garbage-collected, not after
    // each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM category", 0);
    return Single.fromCallable(new Callable<List<CategorySM>>() {
      @Override
      public List<CategorySM> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long getMostRecentUpdatedAt() {
    // Example: with stamps 100 and 250 stored, this returns 250. An empty table still yields one
    // row from MAX, holding NULL, so the 0 fallback covers only a cursor with no row at all.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(updated_at) FROM category", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<CategorySM>> getAllLive() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM category", 0);
    // RxRoom.createFlowable runs the query on subscription and again whenever Room's invalidation
    // tracker reports a write to the category table. Calls to insertOrReplace or clear therefore
    // push a fresh list to subscribers.
    return RxRoom.createFlowable(__db, new String[]{"category"}, new Callable<List<CategorySM>>() {
      @Override
      public List<CategorySM> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Resolves each column index by name once, then builds one CategorySM per row in cursor order,
   * with the list sized to the row count up front. A missing column makes getColumnIndexOrThrow
   * throw before any row is read. The cursor is closed in finally, but releasing the statement is
   * left to the caller.
   */
  private List<CategorySM> __readAll(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubcategoriesJson = _cursor.getColumnIndexOrThrow("subcategories_json");
      final int _cursorIndexOfTotalShop = _cursor.getColumnIndexOrThrow("totalShop");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfPlacementIndex = _cursor.getColumnIndexOrThrow("placement_index");
      final List<CategorySM> _result = new ArrayList<CategorySM>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new CategorySM(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
            _cursor.getString(_cursorIndexOfSubcategoriesJson), _cursor.getInt(_cursorIndexOfTotalShop),
            _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getString(_cursorIndexOfIcon),
            _cursor.getInt(_cursorIndexOfPlacementIndex)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
