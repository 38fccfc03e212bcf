/*
 * Stores and reads a user profile row in the profile table of a Room database. insertOrReplace
 * binds all 26 columns through the insertion adapter inside a transaction, overwriting any row
 * that conflicts on a key, and clear deletes every row. Reads select by id: get runs the query
 * once on the calling thread and maps the first row, getLive wraps the same mapping in a Flowable
 * that reruns on each write to profile, and getUpdatedAt fetches only updated_at. The column order
 * in the insert, the bind indices and the constructor argument order must stay in step.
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

import java.util.concurrent.Callable;

import ru.ralvodex.switips.data.storage.entities.UserProfileSM;

public final class ProfilePersistence_Impl implements ProfilePersistence {
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertOrReplace call; it pairs the SQL from
   * createQuery with the bind method below.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUserProfileSM;

  /**
   * Holds the DELETE statement so repeated clear calls share one statement through acquire and
   * release instead of preparing it each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public ProfilePersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies only the SQL and the binding; EntityInsertionAdapter itself
    // prepares the statement and runs it for each insert.
    this.__insertionAdapterOfUserProfileSM = new EntityInsertionAdapter<UserProfileSM>(__db) {
      @Override
      public String createQuery() {
        // The 26 names map by position to placeholders 1 to 26 in bind; inserting a column in the
        // middle shifts every later index, so both lists must change together.
        return "INSERT OR REPLACE INTO `profile`(`id`,`first_name`,`last_name`,`login`,`email`,`available_balance`,`awaiting_balance`,`ref_link`,`updated_at`,`cashback_status`,`language`,`invite_login`,`pay_pass`,`birthday`,`sex`,`city_id`,`city_title`,`country_id`,`country_title`,`country_code`,`uid`,`cv_account`,`confirmed_phone`,`unconfirmed_phone`,`approved_orders`,`declined_orders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileSM value) {
        // Each nullable text field follows this pattern: a null value is bound as SQL NULL, and
        // bindString is called only with a non-null string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogin());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        // Both balances are bound as text rather than as numbers, and get and getLive read them
        // back with getString.
        if (value.getAvailableBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvailableBalance());
        }
        if (value.getAwaitingBalance() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAwaitingBalance());
        }
        if (value.getRefLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefLink());
        }
        // updated_at is bound as a long with no null branch; getUpdatedAt reads this one column
        // back on its own.
        stmt.bindLong(9, value.getUpdatedAt());
        if (value.getCashbackStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCashbackStatus());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLanguage());
        }
        if (value.getInviteLogin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInviteLogin());
        }
        // pay_pass is bound as a long here and read back with getLong in get and getLive.
        stmt.bindLong(13, value.getPayPass());
        if (value.getBirthday() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBirthday());
        }
        if (value.getSex() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSex());
        }
        // The city and country ids are bound as text with bindString, the same way as their
        // titles.
        if (value.getCityId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCityId());
        }
        if (value.getCityTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCityTitle());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountryId());
        }
        if (value.getCountryTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCountryTitle());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCountryCode());
        }
        if (value.getUid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUid());
        }
        // Index 22 takes cv_account; the read side finds the column by name through
        // _cursorIndexOfCvAccount.
        if (value.getCv_account() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCv_account());
        }
        if (value.getConfirmedPhone() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getConfirmedPhone());
        }
        if (value.getUnconfirmedPhone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUnconfirmedPhone());
        }
        // The two order counts are bound as longs and read back with getInt in get and getLive.
        stmt.bindLong(25, value.getApprovedOrders());
        stmt.bindLong(26, value.getDeclinedOrders());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The DELETE has no WHERE clause, so it removes every profile row whatever its id.
        return "DELETE FROM profile";
      }
    };
  }

  @Override
  public void insertOrReplace(final UserProfileSM profile) {
    // The insert is all or nothing: setTransactionSuccessful runs only after insert returns, so an
    // exception lets endTransaction roll it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfileSM.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even if the delete throws.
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
  public UserProfileSM get(final String profileId) {
    // get runs its query once and returns, so unlike getLive it releases the pooled query in its
    // own finally block.
    final String _sql = "SELECT * FROM profile WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null profileId is bound as SQL NULL, and id = NULL is never true in SQL, so the query
    // matches no row and get returns null.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // The query runs synchronously on the calling thread; the cursor covers every matching row,
    // though only one is used.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name before any read; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks one of these columns, so a schema mismatch
      // fails here rather than during mapping.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfLogin = _cursor.getColumnIndexOrThrow("login");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfAvailableBalance = _cursor.getColumnIndexOrThrow("available_balance");
      final int _cursorIndexOfAwaitingBalance = _cursor.getColumnIndexOrThrow("awaiting_balance");
      final int _cursorIndexOfRefLink = _cursor.getColumnIndexOrThrow("ref_link");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfCashbackStatus = _cursor.getColumnIndexOrThrow("cashback_status");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfInviteLogin = _cursor.getColumnIndexOrThrow("invite_login");
      final int _cursorIndexOfPayPass = _cursor.getColumnIndexOrThrow("pay_pass");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
      final int _cursorIndexOfCityTitle = _cursor.getColumnIndexOrThrow("city_title");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final int _cursorIndexOfCountryTitle = _cursor.getColumnIndexOrThrow("country_title");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfCvAccount = _cursor.getColumnIndexOrThrow("cv_account");
      final int _cursorIndexOfConfirmedPhone = _cursor.getColumnIndexOrThrow("confirmed_phone");
      final int _cursorIndexOfUnconfirmedPhone = _cursor.getColumnIndexOrThrow("unconfirmed_phone");
      final int _cursorIndexOfApprovedOrders = _cursor.getColumnIndexOrThrow("approved_orders");
      final int _cursorIndexOfDeclinedOrders = _cursor.getColumnIndexOrThrow("declined_orders");
      final UserProfileSM _result;
      // Only the first row is mapped; a profile id with no row gives null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpLogin;
        _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpAvailableBalance;
        _tmpAvailableBalance = _cursor.getString(_cursorIndexOfAvailableBalance);
        final String _tmpAwaitingBalance;
        _tmpAwaitingBalance = _cursor.getString(_cursorIndexOfAwaitingBalance);
        final String _tmpRefLink;
        _tmpRefLink = _cursor.getString(_cursorIndexOfRefLink);
        final long _tmpUpdatedAt;
        // updated_at and pay_pass are read as primitive longs, matching the bindLong calls in the
        // adapter.
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpCashbackStatus;
        _tmpCashbackStatus = _cursor.getString(_cursorIndexOfCashbackStatus);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final String _tmpInviteLogin;
        _tmpInviteLogin = _cursor.getString(_cursorIndexOfInviteLogin);
        final long _tmpPayPass;
        _tmpPayPass = _cursor.getLong(_cursorIndexOfPayPass);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityTitle;
        _tmpCityTitle = _cursor.getString(_cursorIndexOfCityTitle);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        final String _tmpCountryTitle;
        _tmpCountryTitle = _cursor.getString(_cursorIndexOfCountryTitle);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpCv_account;
        _tmpCv_account = _cursor.getString(_cursorIndexOfCvAccount);
        final String _tmpConfirmedPhone;
        _tmpConfirmedPhone = _cursor.getString(_cursorIndexOfConfirmedPhone);
        final String _tmpUnconfirmedPhone;
        _tmpUnconfirmedPhone = _cursor.getString(_cursorIndexOfUnconfirmedPhone);
        final int _tmpApprovedOrders;
        // Both order counts are read with getInt into int locals, as the constructor takes them.
        _tmpApprovedOrders = _cursor.getInt(_cursorIndexOfApprovedOrders);
        final int _tmpDeclinedOrders;
        _tmpDeclinedOrders = _cursor.getInt(_cursorIndexOfDeclinedOrders);
        // Arguments are positional and must follow the UserProfileSM constructor order; swapping
        // two adjacent String fields would still compile and put values in the wrong fields.
        _result = new UserProfileSM(_tmpId,_tmpFirstName,_tmpLastName,_tmpLogin,_tmpEmail,_tmpAvailableBalance,_tmpAwaitingBalance,_tmpRefLink,_tmpUpdatedAt,_tmpCashbackStatus,_tmpLanguage,_tmpInviteLogin,_tmpPayPass,_tmpBirthday,_tmpSex,_tmpCityId,_tmpCityTitle,_tmpCountryId,_tmpCountryTitle,_tmpCountryCode,_tmpUid,_tmpCv_account,_tmpConfirmedPhone,_tmpUnconfirmedPhone,_tmpApprovedOrders,_tmpDeclinedOrders);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the pooled query is released, and both happen even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<UserProfileSM> getLive(final String profileId) {
    final String _sql = "SELECT * FROM profile WHERE id = ?";
    // Acquired once per getLive call; every rerun of the Flowable reuses this bound query, which
    // finalize releases later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same null rule as in get applies: a null id matches no row, so each run yields null.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // The Flowable watches only the profile table; each write Room reports there triggers call
    // again.
    return RxRoom.createFlowable(__db, new String[]{"profile"}, new Callable<UserProfileSM>() {
      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public UserProfileSM call() throws Exception {
        // Runs on every rerun, reading the current state of the profile row for this id.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up again on every run, since each run opens a new cursor.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
          final int _cursorIndexOfLogin = _cursor.getColumnIndexOrThrow("login");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfAvailableBalance = _cursor.getColumnIndexOrThrow("available_balance");
          final int _cursorIndexOfAwaitingBalance = _cursor.getColumnIndexOrThrow("awaiting_balance");
          final int _cursorIndexOfRefLink = _cursor.getColumnIndexOrThrow("ref_link");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfCashbackStatus = _cursor.getColumnIndexOrThrow("cashback_status");
          final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
          final int _cursorIndexOfInviteLogin = _cursor.getColumnIndexOrThrow("invite_login");
          final int _cursorIndexOfPayPass = _cursor.getColumnIndexOrThrow("pay_pass");
          final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
          final int _cursorIndexOfCityTitle = _cursor.getColumnIndexOrThrow("city_title");
          final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
          final int _cursorIndexOfCountryTitle = _cursor.getColumnIndexOrThrow("country_title");
          final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("country_code");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfCvAccount = _cursor.getColumnIndexOrThrow("cv_account");
          final int _cursorIndexOfConfirmedPhone = _cursor.getColumnIndexOrThrow("confirmed_phone");
          final int _cursorIndexOfUnconfirmedPhone = _cursor.getColumnIndexOrThrow("unconfirmed_phone");
          final int _cursorIndexOfApprovedOrders = _cursor.getColumnIndexOrThrow("approved_orders");
          final int _cursorIndexOfDeclinedOrders = _cursor.getColumnIndexOrThrow("declined_orders");
          final UserProfileSM _result;
          // The mapping mirrors get: first row only, null when the id has no row.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpLogin;
            _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpAvailableBalance;
            _tmpAvailableBalance = _cursor.getString(_cursorIndexOfAvailableBalance);
            final String _tmpAwaitingBalance;
            _tmpAwaitingBalance = _cursor.getString(_cursorIndexOfAwaitingBalance);
            final String _tmpRefLink;
            _tmpRefLink = _cursor.getString(_cursorIndexOfRefLink);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpCashbackStatus;
            _tmpCashbackStatus = _cursor.getString(_cursorIndexOfCashbackStatus);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpInviteLogin;
            _tmpInviteLogin = _cursor.getString(_cursorIndexOfInviteLogin);
            final long _tmpPayPass;
            _tmpPayPass = _cursor.getLong(_cursorIndexOfPayPass);
            final String _tmpBirthday;
            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            final String _tmpSex;
            _tmpSex = _cursor.getString(_cursorIndexOfSex);
            final String _tmpCityId;
            _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            final String _tmpCityTitle;
            _tmpCityTitle = _cursor.getString(_cursorIndexOfCityTitle);
            final String _tmpCountryId;
            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            final String _tmpCountryTitle;
            _tmpCountryTitle = _cursor.getString(_cursorIndexOfCountryTitle);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpCv_account;
            _tmpCv_account = _cursor.getString(_cursorIndexOfCvAccount);
            final String _tmpConfirmedPhone;
            _tmpConfirmedPhone = _cursor.getString(_cursorIndexOfConfirmedPhone);
            final String _tmpUnconfirmedPhone;
            _tmpUnconfirmedPhone = _cursor.getString(_cursorIndexOfUnconfirmedPhone);
            final int _tmpApprovedOrders;
            _tmpApprovedOrders = _cursor.getInt(_cursorIndexOfApprovedOrders);
            final int _tmpDeclinedOrders;
            _tmpDeclinedOrders = _cursor.getInt(_cursorIndexOfDeclinedOrders);
            // Same positional constructor call as in get; a column added to the entity needs
            // matching changes in both places.
            _result = new UserProfileSM(_tmpId,_tmpFirstName,_tmpLastName,_tmpLogin,_tmpEmail,_tmpAvailableBalance,_tmpAwaitingBalance,_tmpRefLink,_tmpUpdatedAt,_tmpCashbackStatus,_tmpLanguage,_tmpInviteLogin,_tmpPayPass,_tmpBirthday,_tmpSex,_tmpCityId,_tmpCityTitle,_tmpCountryId,_tmpCountryTitle,_tmpCountryCode,_tmpUid,_tmpCv_account,_tmpConfirmedPhone,_tmpUnconfirmedPhone,_tmpApprovedOrders,_tmpDeclinedOrders);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; releasing the query here would leave later reruns
          // without their bound statement.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public long getUpdatedAt(final String profileId) {
    // Selecting a single column lets the read use fixed index 0 instead of a lookup by name.
    final String _sql = "SELECT updated_at FROM profile WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, which matches no row, so the method returns 0 for it.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is updated_at, the only column the query selects.
        _result = _cursor.getLong(0);
      } else {
        // With no matching row the result is 0, the same value as a stored updated_at of 0, so
        // callers cannot tell the two apart from this return alone.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // Each call acquires and releases its own query, so nothing stays held between calls.
      _statement.release();
    }
  }
}
