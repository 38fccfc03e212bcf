/*
 * Maps ShopSM objects to and from rows of the SQLite table shop, implementing ShopPersistence on
 * top of a RoomDatabase. Writes go through one insertion adapter and three reusable update or
 * delete statements, each run inside its own transaction so that a failure rolls the change back.
 * Reads either run at once on the calling thread or are wrapped in RxJava Single and Flowable
 * sources that query only when subscribed. Each read method turns a Cursor into ShopSM by reading
 * all 43 columns in a fixed order. The result is then passed positionally to the ShopSM
 * constructor, so the column lists, the bind indices and the constructor's parameter order must
 * all change together.
 */
package ru.ralvodex.switips.data.storage.persistence;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.switips.data.storage.entities.ShopSM;

/**
 * Holds one RoomDatabase and four pre-built statements, all created once in the constructor and
 * reused by every call. Column names appear as string literals in the insert SQL, in the cursor
 * readers and in the row converter, so renaming a column means editing every one of these places.
 */
public final class ShopPersistence_Impl implements ShopPersistence {
  /**
   * The database every query, transaction and statement here runs against; the statement helpers
   * below are bound to this same instance, so the transactions opened on it cover their writes.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole ShopSM row with INSERT OR REPLACE; used by both insertOrUpdate overloads.
   */
  public final EntityInsertionAdapter __insertionAdapterOfShopSM;

  /**
   * Reusable UPDATE that sets favorite to 1 for one id; borrowed with acquire and handed back with
   * release in addToFavorite.
   */
  public final SharedSQLiteStatement __preparedStmtOfAddToFavorite;

  /**
   * Reusable UPDATE that sets favorite to 0 for one id; the counterpart of the statement above,
   * used by removeFromFavorite.
   */
  public final SharedSQLiteStatement __preparedStmtOfRemoveFromFavorite;

  /**
   * Reusable DELETE with no WHERE clause, so running it empties the whole shop table.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds every statement helper up front from the given database; none of them touches the
   * database until a write method first uses it.
   */
  public ShopPersistence_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and a bind method that copies one ShopSM into
    // the statement's 43 placeholders.
    this.__insertionAdapterOfShopSM = new EntityInsertionAdapter<ShopSM>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique key of the table is
        // deleted and the new row is inserted in its place. Every column is rewritten from the
        // passed object, so a stored favorite of 1 becomes 0 if the new ShopSM has favorite false.
        // The 43 column names and 43 question marks must stay in the same order as the indices
        // used in bind.
        return "INSERT OR REPLACE INTO `shop`(`id`,`active`,`title`,`logo`,`is_online`,`is_offline`,`have_actions`,`top10`,`favorite`,`vip`,`gold`,`isSwitplanet`,`switips_card`,`qr_code`,`mobile_traffic`,`active_ref`,`show_url`,`cashback`,`old_cashback`,`status`,`category_id`,`category_title`,`country_title`,`detail_text`,`description`,`conditions`,`loc`,`updated_at`,`website`,`goto_url`,`views`,`rating`,`exclusive`,`inner_image`,`cashback_period`,`amount`,`currency`,`dynamics`,`phone_number`,`countries`,`distance`,`nearest_address`,`honesty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the order of the column list above. A nullable String
      // becomes SQL NULL when its getter returns null, otherwise it is bound as text. Each boolean
      // is stored as the integer 1 for true and 0 for false, which the cursor readers undo with a
      // nonzero check.
      @Override
      public void bind(SupportSQLiteStatement stmt, ShopSM value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The _tmp locals hold the boolean-to-integer conversion; for example an active shop binds
        // 1 at position 2 and an inactive one binds 0.
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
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
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isOffline() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getHaveActions() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getTop10() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getVip() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getGold() ? 1 : 0;
        stmt.bindLong(11, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isSwitplanet() ? 1 : 0;
        stmt.bindLong(12, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getSwitipsCard() ? 1 : 0;
        stmt.bindLong(13, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getQrCode() ? 1 : 0;
        stmt.bindLong(14, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getMobileTraffic() ? 1 : 0;
        stmt.bindLong(15, _tmp_11);
        if (value.getActiveRef() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActiveRef());
        }
        if (value.getShowUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShowUrl());
        }
        if (value.getCashback() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCashback());
        }
        if (value.getOldCashback() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOldCashback());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStatus());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategoryId());
        }
        if (value.getCategoryTitle() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCategoryTitle());
        }
        if (value.getCountryTitle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountryTitle());
        }
        if (value.getDetailText() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDetailText());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDescription());
        }
        if (value.getConditions() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getConditions());
        }
        if (value.getLoc() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLoc());
        }
        // updated_at is bound as a number with no null branch, and getMostRecentUpdatedAt later
        // takes MAX over this column to find the newest row.
        stmt.bindLong(28, value.getUpdatedAt());
        if (value.getWebsite() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getWebsite());
        }
        if (value.getGotoUrl() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGotoUrl());
        }
        // views and rating at positions 31 and 32 are bound as integers with no null branch,
        // unlike the text columns around them.
        stmt.bindLong(31, value.getViews());
        stmt.bindLong(32, value.getRating());
        final int _tmp_12;
        _tmp_12 = value.getExclusive() ? 1 : 0;
        stmt.bindLong(33, _tmp_12);
        if (value.getInnerImage() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getInnerImage());
        }
        // cashback_period is the one numeric column that may be NULL; a null Long binds SQL NULL
        // instead of 0, and the readers keep that distinction with isNull.
        if (value.getCashbackPeriod() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getCashbackPeriod());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getAmount());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCurrency());
        }
        final int _tmp_13;
        _tmp_13 = value.getDynamics() ? 1 : 0;
        stmt.bindLong(38, _tmp_13);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPhoneNumber());
        }
        if (value.getCountries() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getCountries());
        }
        // distance at position 41 is bound as an integer with no null check.
        stmt.bindLong(41, value.getDistance());
        if (value.getNearestAddress() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getNearestAddress());
        }
        // honesty fills the last placeholder, 43; adding a column means extending the SQL list and
        // continuing the numbering from here.
        stmt.bindLong(43, value.getHonesty());
      }
    };
    // Marks one shop as a favorite by id without rewriting the rest of its row.
    this.__preparedStmtOfAddToFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE shop SET favorite = 1 WHERE id = ?";
        return _query;
      }
    };
    // Clears the favorite mark for one id, leaving the other columns untouched.
    this.__preparedStmtOfRemoveFromFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE shop SET favorite = 0 WHERE id = ?";
        return _query;
      }
    };
    // Removes every row from shop; nothing else in this class deletes rows.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shop";
        return _query;
      }
    };
  }

  /**
   * Writes one shop inside its own transaction: the row is committed only if insert returns
   * normally, and an exception from insert leaves the table as it was.
   */
  @Override
  public void insertOrUpdate(final ShopSM shopSM) {
    // Because the transaction is begun before the try block, endTransaction in finally is reached
    // only once beginTransaction has succeeded.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopSM.insert(shopSM);
      // Marking success must come after the write and before endTransaction; if insert throws,
      // this line is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing when it was marked successful and rolling back
      // otherwise, so the database is never left inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Writes a whole list in one transaction, so either every shop in the list is stored or, if any
   * insert throws, none are. An empty list opens and commits a transaction that changes nothing.
   */
  @Override
  public void insertOrUpdate(final List<ShopSM> shopSM) {
    __db.beginTransaction();
    try {
      // The adapter runs the same INSERT OR REPLACE once for each element in order; when two
      // elements clash on a unique key, the later one wins.
      __insertionAdapterOfShopSM.insert(shopSM);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets favorite to 1 for the row whose id matches; if no row has that id, the update changes
   * nothing and no error is raised.
   */
  @Override
  public void addToFavorite(final String id) {
    // The shared statement is borrowed before the transaction and handed back in finally, so later
    // calls can reuse the same compiled SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddToFavorite.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id is bound as SQL NULL, and since the comparison id = NULL is never true in SQL,
      // the update then matches no row.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The count of changed rows that executeUpdateDelete returns is discarded, so callers cannot
      // tell whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so the statement is returned to
      // the helper even when binding or execution throws.
      __preparedStmtOfAddToFavorite.release(_stmt);
    }
  }

  /**
   * Sets favorite to 0 for the matching id; the steps and the null-id behaviour are the same as in
   * addToFavorite, using the other shared statement.
   */
  @Override
  public void removeFromFavorite(final String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromFavorite.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFromFavorite.release(_stmt);
    }
  }

  /**
   * Deletes all shops in one transaction and then returns the shared DELETE statement for reuse.
   */
  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // No arguments need binding because the DELETE has no placeholders.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Looks up one shop by id and fails rather than returning nothing when it is absent. Nothing is
   * read until the Single is subscribed, and the query runs again on each subscription with the id
   * bound here.
   */
  @Override
  public Single<ShopSM> getById(final String id) {
    final String _sql = "SELECT * FROM shop WHERE id = ?";
    // Takes a query object with room for one argument from RoomSQLiteQuery's pool; the id is bound
    // now, while the query itself runs later inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which no row's id can equal, so the Single then fails with
    // EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // fromCallable defers the work until subscription, so the query runs on whatever scheduler the
    // subscriber chooses.
    return Single.fromCallable(new Callable<ShopSM>() {
      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized, which lets it be
        // re-run for each subscription but leaves the time of release to the garbage collector.
        _statement.release();
      }

      @Override
      public ShopSM call() throws Exception {
        // Runs the SELECT with the bound id; the cursor is closed in finally whether mapping
        // succeeds or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow makes a missing column an exception here, unlike the row
          // converter below, which falls back to default values.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
          final int _cursorIndexOfIsOffline = _cursor.getColumnIndexOrThrow("is_offline");
          final int _cursorIndexOfHaveActions = _cursor.getColumnIndexOrThrow("have_actions");
          final int _cursorIndexOfTop10 = _cursor.getColumnIndexOrThrow("top10");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
          final int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("vip");
          final int _cursorIndexOfGold = _cursor.getColumnIndexOrThrow("gold");
          final int _cursorIndexOfIsSwitplanet = _cursor.getColumnIndexOrThrow("isSwitplanet");
          final int _cursorIndexOfSwitipsCard = _cursor.getColumnIndexOrThrow("switips_card");
          final int _cursorIndexOfQrCode = _cursor.getColumnIndexOrThrow("qr_code");
          final int _cursorIndexOfMobileTraffic = _cursor.getColumnIndexOrThrow("mobile_traffic");
          final int _cursorIndexOfActiveRef = _cursor.getColumnIndexOrThrow("active_ref");
          final int _cursorIndexOfShowUrl = _cursor.getColumnIndexOrThrow("show_url");
          final int _cursorIndexOfCashback = _cursor.getColumnIndexOrThrow("cashback");
          final int _cursorIndexOfOldCashback = _cursor.getColumnIndexOrThrow("old_cashback");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfCategoryTitle = _cursor.getColumnIndexOrThrow("category_title");
          final int _cursorIndexOfCountryTitle = _cursor.getColumnIndexOrThrow("country_title");
          final int _cursorIndexOfDetailText = _cursor.getColumnIndexOrThrow("detail_text");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfConditions = _cursor.getColumnIndexOrThrow("conditions");
          final int _cursorIndexOfLoc = _cursor.getColumnIndexOrThrow("loc");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
          final int _cursorIndexOfGotoUrl = _cursor.getColumnIndexOrThrow("goto_url");
          final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
          final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
          final int _cursorIndexOfExclusive = _cursor.getColumnIndexOrThrow("exclusive");
          final int _cursorIndexOfInnerImage = _cursor.getColumnIndexOrThrow("inner_image");
          final int _cursorIndexOfCashbackPeriod = _cursor.getColumnIndexOrThrow("cashback_period");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfDynamics = _cursor.getColumnIndexOrThrow("dynamics");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfCountries = _cursor.getColumnIndexOrThrow("countries");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfNearestAddress = _cursor.getColumnIndexOrThrow("nearest_address");
          final int _cursorIndexOfHonesty = _cursor.getColumnIndexOrThrow("honesty");
          final ShopSM result;
          // Only the first row is read; when more than one row matches the id, the rest are
          // ignored, and when none match, result stays null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Booleans come back as integers, and any nonzero value counts as true, so a stored 1
            // yields true and 0 yields false.
            _tmpActive = _tmp != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final boolean _tmpOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpOnline = _tmp_1 != 0;
            final boolean _tmpOffline;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpOffline = _tmp_2 != 0;
            final boolean _tmpHaveActions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHaveActions);
            _tmpHaveActions = _tmp_3 != 0;
            final boolean _tmpTop10;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTop10);
            _tmpTop10 = _tmp_4 != 0;
            final boolean _tmpFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_5 != 0;
            final boolean _tmpIsVip;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVip);
            _tmpIsVip = _tmp_6 != 0;
            final boolean _tmpGold;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfGold);
            _tmpGold = _tmp_7 != 0;
            final boolean _tmpIsSwitplanet;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsSwitplanet);
            _tmpIsSwitplanet = _tmp_8 != 0;
            final boolean _tmpSwitipsCard;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSwitipsCard);
            _tmpSwitipsCard = _tmp_9 != 0;
            final boolean _tmpQrCode;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfQrCode);
            _tmpQrCode = _tmp_10 != 0;
            final boolean _tmpMobileTraffic;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMobileTraffic);
            _tmpMobileTraffic = _tmp_11 != 0;
            final String _tmpActiveRef;
            _tmpActiveRef = _cursor.getString(_cursorIndexOfActiveRef);
            final String _tmpShowUrl;
            _tmpShowUrl = _cursor.getString(_cursorIndexOfShowUrl);
            final String _tmpCashback;
            _tmpCashback = _cursor.getString(_cursorIndexOfCashback);
            final String _tmpOldCashback;
            _tmpOldCashback = _cursor.getString(_cursorIndexOfOldCashback);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpCategoryTitle;
            _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            final String _tmpCountryTitle;
            _tmpCountryTitle = _cursor.getString(_cursorIndexOfCountryTitle);
            final String _tmpDetailText;
            _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpConditions;
            _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
            final String _tmpLoc;
            _tmpLoc = _cursor.getString(_cursorIndexOfLoc);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpGotoUrl;
            _tmpGotoUrl = _cursor.getString(_cursorIndexOfGotoUrl);
            final long _tmpViews;
            _tmpViews = _cursor.getLong(_cursorIndexOfViews);
            final long _tmpRating;
            _tmpRating = _cursor.getLong(_cursorIndexOfRating);
            final boolean _tmpExclusive;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfExclusive);
            _tmpExclusive = _tmp_12 != 0;
            final String _tmpInnerImage;
            _tmpInnerImage = _cursor.getString(_cursorIndexOfInnerImage);
            final Long _tmpCashbackPeriod;
            // isNull is checked before getLong so that a NULL cashback_period stays null and is
            // not read as 0.
            if (_cursor.isNull(_cursorIndexOfCashbackPeriod)) {
              _tmpCashbackPeriod = null;
            } else {
              _tmpCashbackPeriod = _cursor.getLong(_cursorIndexOfCashbackPeriod);
            }
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final boolean _tmpDynamics;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfDynamics);
            _tmpDynamics = _tmp_13 != 0;
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpCountries;
            _tmpCountries = _cursor.getString(_cursorIndexOfCountries);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final String _tmpNearestAddress;
            _tmpNearestAddress = _cursor.getString(_cursorIndexOfNearestAddress);
            final int _tmpHonesty;
            _tmpHonesty = _cursor.getInt(_cursorIndexOfHonesty);
            // Arguments are positional and several share a type, so a ShopSM constructor whose
            // parameter order no longer matches this list would store values in the wrong fields
            // without any compile error.
            result = new ShopSM(_tmpId,_tmpActive,_tmpTitle,_tmpLogo,_tmpOnline,_tmpOffline,_tmpHaveActions,_tmpTop10,_tmpFavorite,_tmpIsVip,_tmpGold,_tmpIsSwitplanet,_tmpSwitipsCard,_tmpQrCode,_tmpMobileTraffic,_tmpActiveRef,_tmpShowUrl,_tmpCashback,_tmpOldCashback,_tmpStatus,_tmpCategoryId,_tmpCategoryTitle,_tmpCountryTitle,_tmpDetailText,_tmpDescription,_tmpConditions,_tmpLoc,_tmpUpdatedAt,_tmpWebsite,_tmpGotoUrl,_tmpViews,_tmpRating,_tmpExclusive,_tmpInnerImage,_tmpCashbackPeriod,_tmpAmount,_tmpCurrency,_tmpDynamics,_tmpPhoneNumber,_tmpCountries,_tmpDistance,_tmpNearestAddress,_tmpHonesty);
          } else {
            result = null;
          }
          // Turning a missing row into EmptyResultSetException makes the Single signal an error,
          // because RxJava Singles cannot emit null.
          if(result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return result;
        } finally {
          // Closing the cursor in finally also covers the path where the empty-result exception is
          // thrown.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Watches one shop by id as a stream. RxRoom.createFlowable runs the callable once on
   * subscription and again whenever the shop table is reported changed, so a favorite toggle or a
   * replace triggers a fresh read.
   */
  @Override
  public Flowable<ShopSM> shop(final String id) {
    final String _sql = "SELECT * FROM shop WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table list has only shop, so changes to other tables never trigger a re-read for this
    // stream.
    return RxRoom.createFlowable(__db, new String[] {"shop"}, new Callable<ShopSM>() {
      @Override
      protected void finalize() {
        // As in getById, the pooled query lives as long as the callable, since it is re-executed
        // on every change of the table.
        _statement.release();
      }

      @Override
      public ShopSM call() throws Exception {
        // Each re-run opens a new cursor on the same bound query and closes it in finally.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up again on every run; a missing column throws rather than
          // defaulting.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("is_online");
          final int _cursorIndexOfIsOffline = _cursor.getColumnIndexOrThrow("is_offline");
          final int _cursorIndexOfHaveActions = _cursor.getColumnIndexOrThrow("have_actions");
          final int _cursorIndexOfTop10 = _cursor.getColumnIndexOrThrow("top10");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
          final int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("vip");
          final int _cursorIndexOfGold = _cursor.getColumnIndexOrThrow("gold");
          final int _cursorIndexOfIsSwitplanet = _cursor.getColumnIndexOrThrow("isSwitplanet");
          final int _cursorIndexOfSwitipsCard = _cursor.getColumnIndexOrThrow("switips_card");
          final int _cursorIndexOfQrCode = _cursor.getColumnIndexOrThrow("qr_code");
          final int _cursorIndexOfMobileTraffic = _cursor.getColumnIndexOrThrow("mobile_traffic");
          final int _cursorIndexOfActiveRef = _cursor.getColumnIndexOrThrow("active_ref");
          final int _cursorIndexOfShowUrl = _cursor.getColumnIndexOrThrow("show_url");
          final int _cursorIndexOfCashback = _cursor.getColumnIndexOrThrow("cashback");
          final int _cursorIndexOfOldCashback = _cursor.getColumnIndexOrThrow("old_cashback");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfCategoryTitle = _cursor.getColumnIndexOrThrow("category_title");
          final int _cursorIndexOfCountryTitle = _cursor.getColumnIndexOrThrow("country_title");
          final int _cursorIndexOfDetailText = _cursor.getColumnIndexOrThrow("detail_text");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfConditions = _cursor.getColumnIndexOrThrow("conditions");
          final int _cursorIndexOfLoc = _cursor.getColumnIndexOrThrow("loc");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
          final int _cursorIndexOfGotoUrl = _cursor.getColumnIndexOrThrow("goto_url");
          final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
          final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
          final int _cursorIndexOfExclusive = _cursor.getColumnIndexOrThrow("exclusive");
          final int _cursorIndexOfInnerImage = _cursor.getColumnIndexOrThrow("inner_image");
          final int _cursorIndexOfCashbackPeriod = _cursor.getColumnIndexOrThrow("cashback_period");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfDynamics = _cursor.getColumnIndexOrThrow("dynamics");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfCountries = _cursor.getColumnIndexOrThrow("countries");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfNearestAddress = _cursor.getColumnIndexOrThrow("nearest_address");
          final int _cursorIndexOfHonesty = _cursor.getColumnIndexOrThrow("honesty");
          final ShopSM result;
          // The row mapping matches getById's column for column, so any change to one of them must
          // be made to the other and to the converter too.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final boolean _tmpOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpOnline = _tmp_1 != 0;
            final boolean _tmpOffline;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpOffline = _tmp_2 != 0;
            final boolean _tmpHaveActions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHaveActions);
            _tmpHaveActions = _tmp_3 != 0;
            final boolean _tmpTop10;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTop10);
            _tmpTop10 = _tmp_4 != 0;
            final boolean _tmpFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_5 != 0;
            final boolean _tmpIsVip;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVip);
            _tmpIsVip = _tmp_6 != 0;
            final boolean _tmpGold;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfGold);
            _tmpGold = _tmp_7 != 0;
            final boolean _tmpIsSwitplanet;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsSwitplanet);
            _tmpIsSwitplanet = _tmp_8 != 0;
            final boolean _tmpSwitipsCard;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSwitipsCard);
            _tmpSwitipsCard = _tmp_9 != 0;
            final boolean _tmpQrCode;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfQrCode);
            _tmpQrCode = _tmp_10 != 0;
            final boolean _tmpMobileTraffic;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfMobileTraffic);
            _tmpMobileTraffic = _tmp_11 != 0;
            final String _tmpActiveRef;
            _tmpActiveRef = _cursor.getString(_cursorIndexOfActiveRef);
            final String _tmpShowUrl;
            _tmpShowUrl = _cursor.getString(_cursorIndexOfShowUrl);
            final String _tmpCashback;
            _tmpCashback = _cursor.getString(_cursorIndexOfCashback);
            final String _tmpOldCashback;
            _tmpOldCashback = _cursor.getString(_cursorIndexOfOldCashback);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpCategoryTitle;
            _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            final String _tmpCountryTitle;
            _tmpCountryTitle = _cursor.getString(_cursorIndexOfCountryTitle);
            final String _tmpDetailText;
            _tmpDetailText = _cursor.getString(_cursorIndexOfDetailText);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpConditions;
            _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
            final String _tmpLoc;
            _tmpLoc = _cursor.getString(_cursorIndexOfLoc);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpGotoUrl;
            _tmpGotoUrl = _cursor.getString(_cursorIndexOfGotoUrl);
            final long _tmpViews;
            _tmpViews = _cursor.getLong(_cursorIndexOfViews);
            final long _tmpRating;
            _tmpRating = _cursor.getLong(_cursorIndexOfRating);
            final boolean _tmpExclusive;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfExclusive);
            _tmpExclusive = _tmp_12 != 0;
            final String _tmpInnerImage;
            _tmpInnerImage = _cursor.getString(_cursorIndexOfInnerImage);
            final Long _tmpCashbackPeriod;
            // Same null-preserving read of cashback_period as in getById.
            if (_cursor.isNull(_cursorIndexOfCashbackPeriod)) {
              _tmpCashbackPeriod = null;
            } else {
              _tmpCashbackPeriod = _cursor.getLong(_cursorIndexOfCashbackPeriod);
            }
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final boolean _tmpDynamics;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfDynamics);
            _tmpDynamics = _tmp_13 != 0;
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpCountries;
            _tmpCountries = _cursor.getString(_cursorIndexOfCountries);
            final long _tmpDistance;
            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
            final String _tmpNearestAddress;
            _tmpNearestAddress = _cursor.getString(_cursorIndexOfNearestAddress);
            final int _tmpHonesty;
            _tmpHonesty = _cursor.getInt(_cursorIndexOfHonesty);
            result = new ShopSM(_tmpId,_tmpActive,_tmpTitle,_tmpLogo,_tmpOnline,_tmpOffline,_tmpHaveActions,_tmpTop10,_tmpFavorite,_tmpIsVip,_tmpGold,_tmpIsSwitplanet,_tmpSwitipsCard,_tmpQrCode,_tmpMobileTraffic,_tmpActiveRef,_tmpShowUrl,_tmpCashback,_tmpOldCashback,_tmpStatus,_tmpCategoryId,_tmpCategoryTitle,_tmpCountryTitle,_tmpDetailText,_tmpDescription,_tmpConditions,_tmpLoc,_tmpUpdatedAt,_tmpWebsite,_tmpGotoUrl,_tmpViews,_tmpRating,_tmpExclusive,_tmpInnerImage,_tmpCashbackPeriod,_tmpAmount,_tmpCurrency,_tmpDynamics,_tmpPhoneNumber,_tmpCountries,_tmpDistance,_tmpNearestAddress,_tmpHonesty);
          } else {
            // A missing row yields null instead of an exception; because RxJava streams cannot
            // carry null, such a run produces no item rather than ending the stream with an error.
            result = null;
          }
          // Unlike getById there is no empty-result check, so a stream for a deleted or unknown id
          // stays open and silent until a matching row appears.
          return result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs a caller-built query, such as a filtered and limited SELECT, and maps every returned row;
   * the SQL and its arguments come entirely from the SupportSQLiteQuery. No table is observed, so
   * the Single reads once per subscription.
   */
  @Override
  public Single<List<ShopSM>> page(SupportSQLiteQuery query) {
    // The query runs only on subscription, so the same Single can be subscribed again to re-read.
    return Single.fromCallable(new Callable<List<ShopSM>>() {
      @Override
      public List<ShopSM> call() throws Exception {
        final Cursor _cursor = __db.query(query);
        try {
          // The list is sized from the cursor's row count so that adding items does not resize it;
          // a query with no rows returns an empty list and no error.
          final List<ShopSM> list = new ArrayList<ShopSM>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in query order,
          // beginning with the first.
          while(_cursor.moveToNext()) {
            final ShopSM item;
            // The converter tolerates missing columns, so a query selecting only some columns
            // still yields ShopSM objects, with defaults in the unselected fields.
            item = __entityCursorConverter_ruRalvodexSwitipsDataStorageEntitiesShopSM(_cursor);
            list.add(item);
          }
          return list;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Synchronous counterpart of page: the caller's query runs on the calling thread at once and the
   * mapped rows are returned directly.
   */
  @Override
  public List<ShopSM> shopByIds(SupportSQLiteQuery query) {
    // The caller's query is used as given, so matching on the intended ids and any ordering rely
    // on its SQL; rows come back in cursor order.
    final Cursor _cursor = __db.query(query);
    try {
      final List<ShopSM> list = new ArrayList<ShopSM>(_cursor.getCount());
      // Every row passes through the same converter as in page; an empty result produces an empty
      // list.
      while(_cursor.moveToNext()) {
        final ShopSM item;
        item = __entityCursorConverter_ruRalvodexSwitipsDataStorageEntitiesShopSM(_cursor);
        list.add(item);
      }
      return list;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs a caller-built query expected to return one integer in its first column, for example
   * SELECT COUNT(*) FROM shop WHERE favorite = 1, and emits that value.
   */
  @Override
  public Single<Integer> count(SupportSQLiteQuery query) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(query);
        try {
          final Integer _result;
          // Only column 0 of the first row is read; any other columns or rows the query returns
          // are ignored.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL in column 0 is kept as null instead of being read as 0, so that it reaches
            // the empty-result check below.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Both no row at all and a NULL first column end the Single with
          // EmptyResultSetException. A COUNT query always returns one non-null row, so it emits 0
          // instead of failing when nothing matches.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns the largest updated_at in the table, read synchronously on the calling thread.
   */
  @Override
  public long getMostRecentUpdatedAt() {
    // MAX is an aggregate without GROUP BY, so the query returns exactly one row even when the
    // table is empty, with NULL as its value in that case.
    final String _sql = "SELECT MAX(updated_at) FROM shop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // The value is read with getLong without an isNull check, unlike count.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // The zero fallback applies only if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is returned, and both happen in finally so
      // they run even if reading throws.
      _statement.release();
    }
  }

  /**
   * Builds one ShopSM from the cursor's current row, without moving the cursor. Column positions
   * are found by name with getColumnIndex, which returns -1 for an absent column. Each absent
   * column then gets a default: null for text and cashback_period, false for booleans, and 0 for
   * updated_at, views, rating, distance and honesty.
   */
  private ShopSM __entityCursorConverter_ruRalvodexSwitipsDataStorageEntitiesShopSM(
      Cursor cursor) {
    // The positions are recomputed for every row because the helper is called once per row by page
    // and shopByIds.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfActive = cursor.getColumnIndex("active");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfLogo = cursor.getColumnIndex("logo");
    final int _cursorIndexOfIsOnline = cursor.getColumnIndex("is_online");
    final int _cursorIndexOfIsOffline = cursor.getColumnIndex("is_offline");
    final int _cursorIndexOfHaveActions = cursor.getColumnIndex("have_actions");
    final int _cursorIndexOfTop10 = cursor.getColumnIndex("top10");
    final int _cursorIndexOfFavorite = cursor.getColumnIndex("favorite");
    final int _cursorIndexOfIsVip = cursor.getColumnIndex("vip");
    final int _cursorIndexOfGold = cursor.getColumnIndex("gold");
    final int _cursorIndexOfIsSwitplanet = cursor.getColumnIndex("isSwitplanet");
    final int _cursorIndexOfSwitipsCard = cursor.getColumnIndex("switips_card");
    final int _cursorIndexOfQrCode = cursor.getColumnIndex("qr_code");
    final int _cursorIndexOfMobileTraffic = cursor.getColumnIndex("mobile_traffic");
    final int _cursorIndexOfActiveRef = cursor.getColumnIndex("active_ref");
    final int _cursorIndexOfShowUrl = cursor.getColumnIndex("show_url");
    final int _cursorIndexOfCashback = cursor.getColumnIndex("cashback");
    final int _cursorIndexOfOldCashback = cursor.getColumnIndex("old_cashback");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfCategoryTitle = cursor.getColumnIndex("category_title");
    final int _cursorIndexOfCountryTitle = cursor.getColumnIndex("country_title");
    final int _cursorIndexOfDetailText = cursor.getColumnIndex("detail_text");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfConditions = cursor.getColumnIndex("conditions");
    final int _cursorIndexOfLoc = cursor.getColumnIndex("loc");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updated_at");
    final int _cursorIndexOfWebsite = cursor.getColumnIndex("website");
    final int _cursorIndexOfGotoUrl = cursor.getColumnIndex("goto_url");
    final int _cursorIndexOfViews = cursor.getColumnIndex("views");
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    final int _cursorIndexOfExclusive = cursor.getColumnIndex("exclusive");
    final int _cursorIndexOfInnerImage = cursor.getColumnIndex("inner_image");
    final int _cursorIndexOfCashbackPeriod = cursor.getColumnIndex("cashback_period");
    final int _cursorIndexOfAmount = cursor.getColumnIndex("amount");
    final int _cursorIndexOfCurrency = cursor.getColumnIndex("currency");
    final int _cursorIndexOfDynamics = cursor.getColumnIndex("dynamics");
    final int _cursorIndexOfPhoneNumber = cursor.getColumnIndex("phone_number");
    final int _cursorIndexOfCountries = cursor.getColumnIndex("countries");
    final int _cursorIndexOfDistance = cursor.getColumnIndex("distance");
    final int _cursorIndexOfNearestAddress = cursor.getColumnIndex("nearest_address");
    final int _cursorIndexOfHonesty = cursor.getColumnIndex("honesty");

    final ShopSM entity;
    final String _tmpId;
    // -1 marks a column the caller's query did not select; for example SELECT id, title FROM shop
    // produces shops with only id and title set and all other fields at their defaults.
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final boolean _tmpActive;
    // A missing active column reads as false, the same result as a stored 0, so the two cases
    // cannot be told apart afterwards.
    if (_cursorIndexOfActive == -1) {
      _tmpActive = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfActive);
      _tmpActive = _tmp != 0;
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpLogo;
    if (_cursorIndexOfLogo == -1) {
      _tmpLogo = null;
    } else {
      _tmpLogo = cursor.getString(_cursorIndexOfLogo);
    }
    final boolean _tmpOnline;
    if (_cursorIndexOfIsOnline == -1) {
      _tmpOnline = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsOnline);
      _tmpOnline = _tmp_1 != 0;
    }
    final boolean _tmpOffline;
    if (_cursorIndexOfIsOffline == -1) {
      _tmpOffline = false;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsOffline);
      _tmpOffline = _tmp_2 != 0;
    }
    final boolean _tmpHaveActions;
    if (_cursorIndexOfHaveActions == -1) {
      _tmpHaveActions = false;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfHaveActions);
      _tmpHaveActions = _tmp_3 != 0;
    }
    final boolean _tmpTop10;
    if (_cursorIndexOfTop10 == -1) {
      _tmpTop10 = false;
    } else {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfTop10);
      _tmpTop10 = _tmp_4 != 0;
    }
    final boolean _tmpFavorite;
    if (_cursorIndexOfFavorite == -1) {
      _tmpFavorite = false;
    } else {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfFavorite);
      _tmpFavorite = _tmp_5 != 0;
    }
    final boolean _tmpIsVip;
    if (_cursorIndexOfIsVip == -1) {
      _tmpIsVip = false;
    } else {
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfIsVip);
      _tmpIsVip = _tmp_6 != 0;
    }
    final boolean _tmpGold;
    if (_cursorIndexOfGold == -1) {
      _tmpGold = false;
    } else {
      final int _tmp_7;
      _tmp_7 = cursor.getInt(_cursorIndexOfGold);
      _tmpGold = _tmp_7 != 0;
    }
    final boolean _tmpIsSwitplanet;
    if (_cursorIndexOfIsSwitplanet == -1) {
      _tmpIsSwitplanet = false;
    } else {
      final int _tmp_8;
      _tmp_8 = cursor.getInt(_cursorIndexOfIsSwitplanet);
      _tmpIsSwitplanet = _tmp_8 != 0;
    }
    final boolean _tmpSwitipsCard;
    if (_cursorIndexOfSwitipsCard == -1) {
      _tmpSwitipsCard = false;
    } else {
      final int _tmp_9;
      _tmp_9 = cursor.getInt(_cursorIndexOfSwitipsCard);
      _tmpSwitipsCard = _tmp_9 != 0;
    }
    final boolean _tmpQrCode;
    if (_cursorIndexOfQrCode == -1) {
      _tmpQrCode = false;
    } else {
      final int _tmp_10;
      _tmp_10 = cursor.getInt(_cursorIndexOfQrCode);
      _tmpQrCode = _tmp_10 != 0;
    }
    final boolean _tmpMobileTraffic;
    if (_cursorIndexOfMobileTraffic == -1) {
      _tmpMobileTraffic = false;
    } else {
      final int _tmp_11;
      _tmp_11 = cursor.getInt(_cursorIndexOfMobileTraffic);
      _tmpMobileTraffic = _tmp_11 != 0;
    }
    final String _tmpActiveRef;
    if (_cursorIndexOfActiveRef == -1) {
      _tmpActiveRef = null;
    } else {
      _tmpActiveRef = cursor.getString(_cursorIndexOfActiveRef);
    }
    final String _tmpShowUrl;
    if (_cursorIndexOfShowUrl == -1) {
      _tmpShowUrl = null;
    } else {
      _tmpShowUrl = cursor.getString(_cursorIndexOfShowUrl);
    }
    final String _tmpCashback;
    if (_cursorIndexOfCashback == -1) {
      _tmpCashback = null;
    } else {
      _tmpCashback = cursor.getString(_cursorIndexOfCashback);
    }
    final String _tmpOldCashback;
    if (_cursorIndexOfOldCashback == -1) {
      _tmpOldCashback = null;
    } else {
      _tmpOldCashback = cursor.getString(_cursorIndexOfOldCashback);
    }
    final String _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
    }
    final String _tmpCategoryId;
    if (_cursorIndexOfCategoryId == -1) {
      _tmpCategoryId = null;
    } else {
      _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
    }
    final String _tmpCategoryTitle;
    if (_cursorIndexOfCategoryTitle == -1) {
      _tmpCategoryTitle = null;
    } else {
      _tmpCategoryTitle = cursor.getString(_cursorIndexOfCategoryTitle);
    }
    final String _tmpCountryTitle;
    if (_cursorIndexOfCountryTitle == -1) {
      _tmpCountryTitle = null;
    } else {
      _tmpCountryTitle = cursor.getString(_cursorIndexOfCountryTitle);
    }
    final String _tmpDetailText;
    if (_cursorIndexOfDetailText == -1) {
      _tmpDetailText = null;
    } else {
      _tmpDetailText = cursor.getString(_cursorIndexOfDetailText);
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpConditions;
    if (_cursorIndexOfConditions == -1) {
      _tmpConditions = null;
    } else {
      _tmpConditions = cursor.getString(_cursorIndexOfConditions);
    }
    final String _tmpLoc;
    if (_cursorIndexOfLoc == -1) {
      _tmpLoc = null;
    } else {
      _tmpLoc = cursor.getString(_cursorIndexOfLoc);
    }
    // A missing updated_at defaults to 0 rather than null, as the field is read as a primitive
    // long.
    final long _tmpUpdatedAt;
    if (_cursorIndexOfUpdatedAt == -1) {
      _tmpUpdatedAt = 0;
    } else {
      _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
    }
    final String _tmpWebsite;
    if (_cursorIndexOfWebsite == -1) {
      _tmpWebsite = null;
    } else {
      _tmpWebsite = cursor.getString(_cursorIndexOfWebsite);
    }
    final String _tmpGotoUrl;
    if (_cursorIndexOfGotoUrl == -1) {
      _tmpGotoUrl = null;
    } else {
      _tmpGotoUrl = cursor.getString(_cursorIndexOfGotoUrl);
    }
    final long _tmpViews;
    if (_cursorIndexOfViews == -1) {
      _tmpViews = 0;
    } else {
      _tmpViews = cursor.getLong(_cursorIndexOfViews);
    }
    final long _tmpRating;
    if (_cursorIndexOfRating == -1) {
      _tmpRating = 0;
    } else {
      _tmpRating = cursor.getLong(_cursorIndexOfRating);
    }
    final boolean _tmpExclusive;
    if (_cursorIndexOfExclusive == -1) {
      _tmpExclusive = false;
    } else {
      final int _tmp_12;
      _tmp_12 = cursor.getInt(_cursorIndexOfExclusive);
      _tmpExclusive = _tmp_12 != 0;
    }
    final String _tmpInnerImage;
    if (_cursorIndexOfInnerImage == -1) {
      _tmpInnerImage = null;
    } else {
      _tmpInnerImage = cursor.getString(_cursorIndexOfInnerImage);
    }
    // cashback_period has two separate paths to null: the column is absent from the query, or it
    // is present but holds SQL NULL.
    final Long _tmpCashbackPeriod;
    if (_cursorIndexOfCashbackPeriod == -1) {
      _tmpCashbackPeriod = null;
    } else {
      // Checking isNull keeps a stored NULL distinct from a stored 0, matching how bind writes a
      // null Long.
      if (cursor.isNull(_cursorIndexOfCashbackPeriod)) {
        _tmpCashbackPeriod = null;
      } else {
        _tmpCashbackPeriod = cursor.getLong(_cursorIndexOfCashbackPeriod);
      }
    }
    final String _tmpAmount;
    if (_cursorIndexOfAmount == -1) {
      _tmpAmount = null;
    } else {
      _tmpAmount = cursor.getString(_cursorIndexOfAmount);
    }
    final String _tmpCurrency;
    if (_cursorIndexOfCurrency == -1) {
      _tmpCurrency = null;
    } else {
      _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
    }
    final boolean _tmpDynamics;
    if (_cursorIndexOfDynamics == -1) {
      _tmpDynamics = false;
    } else {
      final int _tmp_13;
      _tmp_13 = cursor.getInt(_cursorIndexOfDynamics);
      _tmpDynamics = _tmp_13 != 0;
    }
    final String _tmpPhoneNumber;
    if (_cursorIndexOfPhoneNumber == -1) {
      _tmpPhoneNumber = null;
    } else {
      _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
    }
    final String _tmpCountries;
    if (_cursorIndexOfCountries == -1) {
      _tmpCountries = null;
    } else {
      _tmpCountries = cursor.getString(_cursorIndexOfCountries);
    }
    final long _tmpDistance;
    if (_cursorIndexOfDistance == -1) {
      _tmpDistance = 0;
    } else {
      _tmpDistance = cursor.getLong(_cursorIndexOfDistance);
    }
    final String _tmpNearestAddress;
    if (_cursorIndexOfNearestAddress == -1) {
      _tmpNearestAddress = null;
    } else {
      _tmpNearestAddress = cursor.getString(_cursorIndexOfNearestAddress);
    }
    final int _tmpHonesty;
    if (_cursorIndexOfHonesty == -1) {
      _tmpHonesty = 0;
    } else {
      _tmpHonesty = cursor.getInt(_cursorIndexOfHonesty);
    }
    // The same positional constructor call as in getById and shop, so its argument order must
    // track the ShopSM constructor exactly.
    entity = new ShopSM(_tmpId,_tmpActive,_tmpTitle,_tmpLogo,_tmpOnline,_tmpOffline,_tmpHaveActions,_tmpTop10,_tmpFavorite,_tmpIsVip,_tmpGold,_tmpIsSwitplanet,_tmpSwitipsCard,_tmpQrCode,_tmpMobileTraffic,_tmpActiveRef,_tmpShowUrl,_tmpCashback,_tmpOldCashback,_tmpStatus,_tmpCategoryId,_tmpCategoryTitle,_tmpCountryTitle,_tmpDetailText,_tmpDescription,_tmpConditions,_tmpLoc,_tmpUpdatedAt,_tmpWebsite,_tmpGotoUrl,_tmpViews,_tmpRating,_tmpExclusive,_tmpInnerImage,_tmpCashbackPeriod,_tmpAmount,_tmpCurrency,_tmpDynamics,_tmpPhoneNumber,_tmpCountries,_tmpDistance,_tmpNearestAddress,_tmpHonesty);
    return entity;
  }
}
