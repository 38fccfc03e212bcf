/*
 * Defines the SQLite schema behind AppDatabase and hands out one lazily built data-access object
 * per persistence interface, each sharing this database instance. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates all 19 tables on a fresh file, drops them on request, and
 * checks after a migration that every table still matches the expected columns and keys, failing
 * with IllegalStateException otherwise. onOpen stores the open connection and starts invalidation
 * tracking over the same 19 table names that createInvalidationTracker registers. clearAllTables
 * empties every table in one transaction and then compacts the file.
 */
package ru.ralvodex.switips.data.storage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import ru.ralvodex.switips.data.storage.persistence.BalancePersistence;
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.Card2Persistence;
import ru.ralvodex.switips.data.storage.persistence.Card2Persistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.CardOrder2Persistence;
import ru.ralvodex.switips.data.storage.persistence.CardOrder2Persistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence;
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.CardPersistence;
import ru.ralvodex.switips.data.storage.persistence.CardPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence;
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.CityCoordinatesPersistence;
import ru.ralvodex.switips.data.storage.persistence.CityCoordinatesPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence;
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence;
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.FinancesMonthSummaryPersistence;
import ru.ralvodex.switips.data.storage.persistence.FinancesMonthSummaryPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.FinancesPersistence;
import ru.ralvodex.switips.data.storage.persistence.FinancesPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.FinancesSummaryPersistence;
import ru.ralvodex.switips.data.storage.persistence.FinancesSummaryPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence;
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.OrderTrackingPersistence;
import ru.ralvodex.switips.data.storage.persistence.OrderTrackingPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence;
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence;
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.ShopPersistence;
import ru.ralvodex.switips.data.storage.persistence.ShopPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence;
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence_Impl;
import ru.ralvodex.switips.data.storage.persistence.WithdrawVariantInfoPersistence;
import ru.ralvodex.switips.data.storage.persistence.WithdrawVariantInfoPersistence_Impl;

/**
 * The table names in createAllTables, dropAllTables, validateMigration, createInvalidationTracker
 * and clearAllTables have to list the same 19 tables. A table added to one list but not the others
 * will either go unvalidated, never notify observers, or survive a clear.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each volatile field below caches one data-access object built by its accessor. It stays null
   * until first requested. volatile lets the unlocked first read in the accessor see a fully
   * constructed object once another thread has published it inside the synchronized block.
   */
  public volatile ProfilePersistence _profilePersistence;

  /**
   * Holds the BalancePersistence built on the first call to balancePersistence(); null until then.
   */
  public volatile BalancePersistence _balancePersistence;

  /**
   * Holds the VoucherPersistence built on the first call to voucherPersistence(); null until then.
   */
  public volatile VoucherPersistence _voucherPersistence;

  /**
   * Holds the OrderPersistence built on the first call to orderPersistence(); null until then.
   */
  public volatile OrderPersistence _orderPersistence;

  /**
   * Holds the CountryPersistence built on the first call to countryPersistence(); null until then.
   */
  public volatile CountryPersistence _countryPersistence;

  /**
   * Holds the CategoryPersistence built on the first call to categoryPersistence(); null until
   * then.
   */
  public volatile CategoryPersistence _categoryPersistence;

  /**
   * Holds the ShopPersistence built on the first call to shopPersistence(); null until then.
   */
  public volatile ShopPersistence _shopPersistence;

  /**
   * Holds the PromotionPersistence built on the first call to promotionPersistence(); null until
   * then.
   */
  public volatile PromotionPersistence _promotionPersistence;

  /**
   * Holds the CardPersistence built on the first call to cardPersistence(); null until then.
   */
  public volatile CardPersistence _cardPersistence;

  /**
   * Holds the CardOrderPersistence built on the first call to cardOrderPersistence(); null until
   * then.
   */
  public volatile CardOrderPersistence _cardOrderPersistence;

  /**
   * Holds the Card2Persistence built on the first call to card2Persistence(); null until then.
   */
  public volatile Card2Persistence _card2Persistence;

  /**
   * Holds the CardOrder2Persistence built on the first call to cardOrder2Persistence(); null until
   * then.
   */
  public volatile CardOrder2Persistence _cardOrder2Persistence;

  /**
   * Holds the CommissionsPersistence built on the first call to commissionsPersistence(); null
   * until then.
   */
  public volatile CommissionsPersistence _commissionsPersistence;

  /**
   * Holds the CityCoordinatesPersistence built on the first call to cityCoordinatesPersistence();
   * null until then.
   */
  public volatile CityCoordinatesPersistence _cityCoordinatesPersistence;

  /**
   * Holds the WithdrawVariantInfoPersistence built on the first call to
   * withdrawPersistencePersistence(); null until then.
   */
  public volatile WithdrawVariantInfoPersistence _withdrawVariantInfoPersistence;

  /**
   * Holds the OrderTrackingPersistence built on the first call to orderTrackingPersistence(); null
   * until then.
   */
  public volatile OrderTrackingPersistence _orderTrackingPersistence;

  /**
   * Holds the FinancesPersistence built on the first call to financesPersistence(); null until
   * then.
   */
  public volatile FinancesPersistence _financesPersistence;

  /**
   * Holds the FinancesSummaryPersistence built on the first call to financesSummaryPersistence();
   * null until then.
   */
  public volatile FinancesSummaryPersistence _financesSummaryPersistence;

  /**
   * Holds the FinancesMonthSummaryPersistence built on the first call to
   * financesMonthSummaryPersistence(); null until then.
   */
  public volatile FinancesMonthSummaryPersistence _financesMonthSummaryPersistence;

  /**
   * Builds the SQLite open helper for this database by wrapping the schema callbacks below in a
   * RoomOpenHelper and passing them to the helper factory from the configuration. It opens no
   * connection itself; the file is created, upgraded or validated only when a readable or writable
   * database is first requested from the returned helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 55 and, after its body, two hash strings. The first
    // hash is the same value createAllTables writes into room_master_table, so an opened file
    // whose stored hash differs is treated as a schema mismatch. Changing any table definition
    // here without changing the version and hashes together leaves existing installs out of step
    // with this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(55) {
      // Runs on a brand-new database file. RoomOpenHelper calls this before onCreate. Every
      // statement uses IF NOT EXISTS, so running it against a file that already holds some of the
      // tables does not fail on those tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The profile table is keyed by id alone, and every column is NOT NULL. Inserting a row
        // with any null field fails the constraint. Balances such as available_balance are TEXT,
        // so SQL comparisons on them are textual rather than numeric, and updated_at is stored as
        // an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `login` TEXT NOT NULL, `email` TEXT NOT NULL, `available_balance` TEXT NOT NULL, `awaiting_balance` TEXT NOT NULL, `ref_link` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `cashback_status` TEXT NOT NULL, `language` TEXT NOT NULL, `invite_login` TEXT NOT NULL, `pay_pass` INTEGER NOT NULL, `birthday` TEXT NOT NULL, `sex` TEXT NOT NULL, `city_id` TEXT NOT NULL, `city_title` TEXT NOT NULL, `country_id` TEXT NOT NULL, `country_title` TEXT NOT NULL, `country_code` TEXT NOT NULL, `uid` TEXT NOT NULL, `cv_account` TEXT NOT NULL, `confirmed_phone` TEXT NOT NULL, `unconfirmed_phone` TEXT NOT NULL, `approved_orders` INTEGER NOT NULL, `declined_orders` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The balance table has a composite key of (user_id, currency). A user can have one row
        // per currency, and writing a second row for the same pair conflicts with the first.
        // sorting_number is a plain NOT NULL integer with no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `balance` (`user_id` TEXT NOT NULL, `available` TEXT NOT NULL, `awaiting` TEXT NOT NULL, `rejected` TEXT NOT NULL, `approved` TEXT NOT NULL, `currency` TEXT NOT NULL, `minimum_amount` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `sorting_number` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `currency`))");
        // The voucher table is keyed by id only. user_id is an ordinary column, so two users
        // cannot hold separate rows with the same voucher id. Dates such as order_date and
        // process_end_date are INTEGER, and amounts are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voucher` (`user_id` TEXT NOT NULL, `id` TEXT NOT NULL, `shop_name` TEXT NOT NULL, `order_date` INTEGER NOT NULL, `amount` TEXT NOT NULL, `cashback_amount` TEXT NOT NULL, `status` TEXT NOT NULL, `currency` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `process_end_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The order_ table has exactly the same columns and key as voucher, but it is a separate
        // table. Every statement in this class refers to it by the exact name order_,
        // backtick-quoted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_` (`user_id` TEXT NOT NULL, `id` TEXT NOT NULL, `shop_name` TEXT NOT NULL, `order_date` INTEGER NOT NULL, `amount` TEXT NOT NULL, `cashback_amount` TEXT NOT NULL, `status` TEXT NOT NULL, `currency` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `process_end_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // In country, only id, name and updated_at are NOT NULL. lat, lng, code and
        // registration_partner_available may hold NULL, and validateMigration mirrors this by
        // marking those four columns as not required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `lat` REAL, `lng` REAL, `code` TEXT, `registration_partner_available` INTEGER, PRIMARY KEY(`id`))");
        // category stores its subcategories as a single TEXT column, subcategories_json, rather
        // than as a child table. totalShop and placement_index are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subcategories_json` TEXT NOT NULL, `totalShop` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `icon` TEXT NOT NULL, `placement_index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // shop is the widest table, with 43 columns keyed by id. Flags such as active, vip or
        // honesty are NOT NULL INTEGER columns. cashback_period is the only column that may be
        // NULL, which matches the false required flag it gets in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shop` (`id` TEXT NOT NULL, `active` INTEGER NOT NULL, `title` TEXT NOT NULL, `logo` TEXT NOT NULL, `is_online` INTEGER NOT NULL, `is_offline` INTEGER NOT NULL, `have_actions` INTEGER NOT NULL, `top10` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `gold` INTEGER NOT NULL, `isSwitplanet` INTEGER NOT NULL, `switips_card` INTEGER NOT NULL, `qr_code` INTEGER NOT NULL, `mobile_traffic` INTEGER NOT NULL, `active_ref` TEXT NOT NULL, `show_url` TEXT NOT NULL, `cashback` TEXT NOT NULL, `old_cashback` TEXT NOT NULL, `status` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `country_title` TEXT NOT NULL, `detail_text` TEXT NOT NULL, `description` TEXT NOT NULL, `conditions` TEXT NOT NULL, `loc` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `website` TEXT NOT NULL, `goto_url` TEXT NOT NULL, `views` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `exclusive` INTEGER NOT NULL, `inner_image` TEXT NOT NULL, `cashback_period` INTEGER, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `dynamics` INTEGER NOT NULL, `phone_number` TEXT NOT NULL, `countries` TEXT NOT NULL, `distance` INTEGER NOT NULL, `nearest_address` TEXT NOT NULL, `honesty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // shop_action is keyed by its own id. shop_id is a plain TEXT column with no foreign key,
        // so deleting a shop row leaves its actions in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_action` (`id` TEXT NOT NULL, `active` INTEGER NOT NULL, `title` TEXT NOT NULL, `logo` TEXT NOT NULL, `extra_benefits` TEXT NOT NULL, `all_shop_actions_link` TEXT NOT NULL, `active_ref` TEXT NOT NULL, `expiry_date` INTEGER NOT NULL, `detail_text` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `promocode` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `shop_name` TEXT NOT NULL, `is_new` INTEGER NOT NULL, `gold` INTEGER NOT NULL, `type_actions` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The card table is keyed by a TEXT id. expire and updated_at are INTEGER columns; all
        // seven columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`id` TEXT NOT NULL, `bank_partner_id` TEXT NOT NULL, `status` TEXT NOT NULL, `currency` TEXT NOT NULL, `expire` INTEGER NOT NULL, `pan` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // card_order has five NOT NULL columns keyed by a TEXT id. created_date and updated_at are
        // INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card_order` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `created_date` INTEGER NOT NULL, `form_url` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike card, card2 uses an INTEGER PRIMARY KEY AUTOINCREMENT id, so SQLite assigns ids
        // when inserts leave the key unset. overview_link, cashback_status, card_num, requestId,
        // image and create_at may be NULL, while expires is required TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `overview_link` TEXT, `status` TEXT NOT NULL, `cashback_status` TEXT, `card_num` TEXT, `requestId` TEXT, `image` TEXT, `expires` TEXT NOT NULL, `create_at` INTEGER)");
        // card_order2 also has an autoincrementing integer id. overview_link, requestId and image
        // are nullable, and type, name and status are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card_order2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `overview_link` TEXT, `status` TEXT NOT NULL, `requestId` TEXT, `image` TEXT)");
        // commission holds one row per system value, the TEXT primary key. commission and percent
        // are both stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commission` (`system` TEXT NOT NULL, `commission` TEXT NOT NULL, `percent` TEXT NOT NULL, PRIMARY KEY(`system`))");
        // In cities, latitude and longitude are NOT NULL REAL, unlike the nullable lat and lng in
        // country. countryId is required text with no foreign key to country.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `countryId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // withdraw_variant_info is keyed by name. currency_info is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `withdraw_variant_info` (`name` TEXT NOT NULL, `logo` TEXT NOT NULL, `currency_info` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // order_tracking is keyed by an INTEGER orderId, while order_ uses a TEXT id. The two are
        // not linked by any constraint here. details may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_tracking` (`orderId` INTEGER NOT NULL, `type` TEXT NOT NULL, `tp_active_at` INTEGER NOT NULL, `details` TEXT, PRIMARY KEY(`orderId`))");
        // The finances key is (user_id, id), so the same id may appear once per user. This differs
        // from voucher and order_, where id alone is unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `finances` (`user_id` TEXT NOT NULL, `id` TEXT NOT NULL, `date` INTEGER NOT NULL, `operation_type` TEXT NOT NULL, `currency` TEXT NOT NULL, `bonus_type` TEXT NOT NULL, `currency_amount` TEXT NOT NULL, PRIMARY KEY(`user_id`, `id`))");
        // finances_summary allows one row per (user_id, currency). payment, calculation and
        // balance are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `finances_summary` (`user_id` TEXT NOT NULL, `currency` TEXT NOT NULL, `payment` TEXT NOT NULL, `calculation` TEXT NOT NULL, `balance` TEXT NOT NULL, PRIMARY KEY(`user_id`, `currency`))");
        // finances_month_summary has a three-part key (user_id, month, currency). Rows differing
        // only in month or only in currency can coexist, and month is an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `finances_month_summary` (`user_id` TEXT NOT NULL, `payment` TEXT NOT NULL, `month` INTEGER NOT NULL, `calculation` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`user_id`, `month`, `currency`))");
        // room_master_table is created here but is not listed in dropAllTables, clearAllTables or
        // the invalidation tracker. It therefore survives a drop or a clear, and observers are
        // never notified about it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps exactly one identity row. Re-running this
        // statement overwrites the hash instead of adding a second row. The hash written here must
        // equal the first hash handed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a85184555cdcc7125f903040a0d9bd0b\")");
      }

      // Drops the 19 entity tables, each with IF EXISTS so a missing table does not abort the
      // sequence. It leaves room_master_table alone and does not recreate anything; recreating the
      // tables is left to whoever calls this, for example via createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profile`");
        _db.execSQL("DROP TABLE IF EXISTS `balance`");
        _db.execSQL("DROP TABLE IF EXISTS `voucher`");
        _db.execSQL("DROP TABLE IF EXISTS `order_`");
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `shop`");
        _db.execSQL("DROP TABLE IF EXISTS `shop_action`");
        _db.execSQL("DROP TABLE IF EXISTS `card`");
        _db.execSQL("DROP TABLE IF EXISTS `card_order`");
        _db.execSQL("DROP TABLE IF EXISTS `card2`");
        _db.execSQL("DROP TABLE IF EXISTS `card_order2`");
        _db.execSQL("DROP TABLE IF EXISTS `commission`");
        _db.execSQL("DROP TABLE IF EXISTS `cities`");
        _db.execSQL("DROP TABLE IF EXISTS `withdraw_variant_info`");
        _db.execSQL("DROP TABLE IF EXISTS `order_tracking`");
        _db.execSQL("DROP TABLE IF EXISTS `finances`");
        _db.execSQL("DROP TABLE IF EXISTS `finances_summary`");
        _db.execSQL("DROP TABLE IF EXISTS `finances_month_summary`");
      }

      // Forwards the creation event to every callback registered on the database, in list order.
      // The tables already exist by the time RoomOpenHelper calls this. A null mCallbacks means no
      // callbacks were configured, and the loop is skipped.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the connection in mDatabase and initialises invalidation tracking on it before any
      // user callback runs. This order lets a callback's onOpen query or observe tables with
      // tracking already in place. The loop caches the list size once, so callbacks should not add
      // or remove callbacks during iteration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After a migration, rebuilds the expected shape of each table and compares it with what
      // TableInfo.read finds in the file. The first table that differs throws
      // IllegalStateException with both shapes in the message, and the tables after it are not
      // checked. In each TableInfo.Column, the boolean is the NOT NULL flag and the last int is
      // the column's position in the primary key, 0 meaning not part of it.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity, 26, equals the number of profile columns added below. Only
        // id carries key position 1, matching PRIMARY KEY(id) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(26);
        _columnsProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProfile.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0));
        _columnsProfile.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0));
        _columnsProfile.put("login", new TableInfo.Column("login", "TEXT", true, 0));
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsProfile.put("available_balance", new TableInfo.Column("available_balance", "TEXT", true, 0));
        _columnsProfile.put("awaiting_balance", new TableInfo.Column("awaiting_balance", "TEXT", true, 0));
        _columnsProfile.put("ref_link", new TableInfo.Column("ref_link", "TEXT", true, 0));
        _columnsProfile.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsProfile.put("cashback_status", new TableInfo.Column("cashback_status", "TEXT", true, 0));
        _columnsProfile.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsProfile.put("invite_login", new TableInfo.Column("invite_login", "TEXT", true, 0));
        _columnsProfile.put("pay_pass", new TableInfo.Column("pay_pass", "INTEGER", true, 0));
        _columnsProfile.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0));
        _columnsProfile.put("sex", new TableInfo.Column("sex", "TEXT", true, 0));
        _columnsProfile.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 0));
        _columnsProfile.put("city_title", new TableInfo.Column("city_title", "TEXT", true, 0));
        _columnsProfile.put("country_id", new TableInfo.Column("country_id", "TEXT", true, 0));
        _columnsProfile.put("country_title", new TableInfo.Column("country_title", "TEXT", true, 0));
        _columnsProfile.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0));
        _columnsProfile.put("uid", new TableInfo.Column("uid", "TEXT", true, 0));
        _columnsProfile.put("cv_account", new TableInfo.Column("cv_account", "TEXT", true, 0));
        _columnsProfile.put("confirmed_phone", new TableInfo.Column("confirmed_phone", "TEXT", true, 0));
        _columnsProfile.put("unconfirmed_phone", new TableInfo.Column("unconfirmed_phone", "TEXT", true, 0));
        _columnsProfile.put("approved_orders", new TableInfo.Column("approved_orders", "INTEGER", true, 0));
        _columnsProfile.put("declined_orders", new TableInfo.Column("declined_orders", "INTEGER", true, 0));
        // No foreign keys or indices are declared for any table. These empty sets make validation
        // fail if a migration adds an index or foreign key to a table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        // TableInfo.read inspects the live table in the migrated file. If the table is missing,
        // the result will not equal the expected shape, and the exception below reports it under
        // "Found".
        final TableInfo _existingProfile = TableInfo.read(_db, "profile");
        if (! _infoProfile.equals(_existingProfile)) {
          throw new IllegalStateException("Migration didn't properly handle profile(ru.ralvodex.switips.data.storage.entities.UserProfileSM).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // In balance, user_id has key position 1 and currency has key position 2. These must match
        // the order in PRIMARY KEY(user_id, currency); swapping the positions would fail
        // validation even with identical columns.
        final HashMap<String, TableInfo.Column> _columnsBalance = new HashMap<String, TableInfo.Column>(9);
        _columnsBalance.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsBalance.put("available", new TableInfo.Column("available", "TEXT", true, 0));
        _columnsBalance.put("awaiting", new TableInfo.Column("awaiting", "TEXT", true, 0));
        _columnsBalance.put("rejected", new TableInfo.Column("rejected", "TEXT", true, 0));
        _columnsBalance.put("approved", new TableInfo.Column("approved", "TEXT", true, 0));
        _columnsBalance.put("currency", new TableInfo.Column("currency", "TEXT", true, 2));
        _columnsBalance.put("minimum_amount", new TableInfo.Column("minimum_amount", "TEXT", true, 0));
        _columnsBalance.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsBalance.put("sorting_number", new TableInfo.Column("sorting_number", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalance = new TableInfo("balance", _columnsBalance, _foreignKeysBalance, _indicesBalance);
        final TableInfo _existingBalance = TableInfo.read(_db, "balance");
        if (! _infoBalance.equals(_existingBalance)) {
          throw new IllegalStateException("Migration didn't properly handle balance(ru.ralvodex.switips.data.storage.entities.BalanceSM).\n"
                  + " Expected:\n" + _infoBalance + "\n"
                  + " Found:\n" + _existingBalance);
        }
        // In voucher, user_id has key position 0 and id has position 1, so only id forms the key,
        // as in the create statement.
        final HashMap<String, TableInfo.Column> _columnsVoucher = new HashMap<String, TableInfo.Column>(10);
        _columnsVoucher.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
        _columnsVoucher.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsVoucher.put("shop_name", new TableInfo.Column("shop_name", "TEXT", true, 0));
        _columnsVoucher.put("order_date", new TableInfo.Column("order_date", "INTEGER", true, 0));
        _columnsVoucher.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        _columnsVoucher.put("cashback_amount", new TableInfo.Column("cashback_amount", "TEXT", true, 0));
        _columnsVoucher.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsVoucher.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsVoucher.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsVoucher.put("process_end_date", new TableInfo.Column("process_end_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoucher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucher = new TableInfo("voucher", _columnsVoucher, _foreignKeysVoucher, _indicesVoucher);
        final TableInfo _existingVoucher = TableInfo.read(_db, "voucher");
        if (! _infoVoucher.equals(_existingVoucher)) {
          throw new IllegalStateException("Migration didn't properly handle voucher(ru.ralvodex.switips.data.storage.entities.VoucherSM).\n"
                  + " Expected:\n" + _infoVoucher + "\n"
                  + " Found:\n" + _existingVoucher);
        }
        // This is the same column set as voucher, checked against the table named order_. The
        // exception message names OrderSM as the entity.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(10);
        _columnsOrder.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
        _columnsOrder.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsOrder.put("shop_name", new TableInfo.Column("shop_name", "TEXT", true, 0));
        _columnsOrder.put("order_date", new TableInfo.Column("order_date", "INTEGER", true, 0));
        _columnsOrder.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        _columnsOrder.put("cashback_amount", new TableInfo.Column("cashback_amount", "TEXT", true, 0));
        _columnsOrder.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsOrder.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsOrder.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsOrder.put("process_end_date", new TableInfo.Column("process_end_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrder = new TableInfo("order_", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        final TableInfo _existingOrder = TableInfo.read(_db, "order_");
        if (! _infoOrder.equals(_existingOrder)) {
          throw new IllegalStateException("Migration didn't properly handle order_(ru.ralvodex.switips.data.storage.entities.OrderSM).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
        // In country, lat, lng, code and registration_partner_available are built with required
        // set to false. A migration that adds those columns as NOT NULL would fail this check.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(7);
        _columnsCountry.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCountry.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsCountry.put("lat", new TableInfo.Column("lat", "REAL", false, 0));
        _columnsCountry.put("lng", new TableInfo.Column("lng", "REAL", false, 0));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsCountry.put("registration_partner_available", new TableInfo.Column("registration_partner_available", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          throw new IllegalStateException("Migration didn't properly handle country(ru.ralvodex.switips.data.storage.entities.CountrySM).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // category expects seven columns, including the TEXT subcategories_json and the INTEGER
        // placement_index, with id as the sole key.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsCategory.put("subcategories_json", new TableInfo.Column("subcategories_json", "TEXT", true, 0));
        _columnsCategory.put("totalShop", new TableInfo.Column("totalShop", "INTEGER", true, 0));
        _columnsCategory.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsCategory.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsCategory.put("placement_index", new TableInfo.Column("placement_index", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle category(ru.ralvodex.switips.data.storage.entities.CategorySM).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // The expected shop shape has 43 columns. cashback_period is the only one marked not
        // required; every other column must be NOT NULL in the migrated table.
        final HashMap<String, TableInfo.Column> _columnsShop = new HashMap<String, TableInfo.Column>(43);
        _columnsShop.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsShop.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsShop.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsShop.put("logo", new TableInfo.Column("logo", "TEXT", true, 0));
        _columnsShop.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0));
        _columnsShop.put("is_offline", new TableInfo.Column("is_offline", "INTEGER", true, 0));
        _columnsShop.put("have_actions", new TableInfo.Column("have_actions", "INTEGER", true, 0));
        _columnsShop.put("top10", new TableInfo.Column("top10", "INTEGER", true, 0));
        _columnsShop.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        _columnsShop.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0));
        _columnsShop.put("gold", new TableInfo.Column("gold", "INTEGER", true, 0));
        _columnsShop.put("isSwitplanet", new TableInfo.Column("isSwitplanet", "INTEGER", true, 0));
        _columnsShop.put("switips_card", new TableInfo.Column("switips_card", "INTEGER", true, 0));
        _columnsShop.put("qr_code", new TableInfo.Column("qr_code", "INTEGER", true, 0));
        _columnsShop.put("mobile_traffic", new TableInfo.Column("mobile_traffic", "INTEGER", true, 0));
        _columnsShop.put("active_ref", new TableInfo.Column("active_ref", "TEXT", true, 0));
        _columnsShop.put("show_url", new TableInfo.Column("show_url", "TEXT", true, 0));
        _columnsShop.put("cashback", new TableInfo.Column("cashback", "TEXT", true, 0));
        _columnsShop.put("old_cashback", new TableInfo.Column("old_cashback", "TEXT", true, 0));
        _columnsShop.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsShop.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0));
        _columnsShop.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0));
        _columnsShop.put("country_title", new TableInfo.Column("country_title", "TEXT", true, 0));
        _columnsShop.put("detail_text", new TableInfo.Column("detail_text", "TEXT", true, 0));
        _columnsShop.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsShop.put("conditions", new TableInfo.Column("conditions", "TEXT", true, 0));
        _columnsShop.put("loc", new TableInfo.Column("loc", "TEXT", true, 0));
        _columnsShop.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsShop.put("website", new TableInfo.Column("website", "TEXT", true, 0));
        _columnsShop.put("goto_url", new TableInfo.Column("goto_url", "TEXT", true, 0));
        _columnsShop.put("views", new TableInfo.Column("views", "INTEGER", true, 0));
        _columnsShop.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0));
        _columnsShop.put("exclusive", new TableInfo.Column("exclusive", "INTEGER", true, 0));
        _columnsShop.put("inner_image", new TableInfo.Column("inner_image", "TEXT", true, 0));
        _columnsShop.put("cashback_period", new TableInfo.Column("cashback_period", "INTEGER", false, 0));
        _columnsShop.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        _columnsShop.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsShop.put("dynamics", new TableInfo.Column("dynamics", "INTEGER", true, 0));
        _columnsShop.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0));
        _columnsShop.put("countries", new TableInfo.Column("countries", "TEXT", true, 0));
        _columnsShop.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0));
        _columnsShop.put("nearest_address", new TableInfo.Column("nearest_address", "TEXT", true, 0));
        _columnsShop.put("honesty", new TableInfo.Column("honesty", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShop = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShop = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShop = new TableInfo("shop", _columnsShop, _foreignKeysShop, _indicesShop);
        final TableInfo _existingShop = TableInfo.read(_db, "shop");
        if (! _infoShop.equals(_existingShop)) {
          throw new IllegalStateException("Migration didn't properly handle shop(ru.ralvodex.switips.data.storage.entities.ShopSM).\n"
                  + " Expected:\n" + _infoShop + "\n"
                  + " Found:\n" + _existingShop);
        }
        // shop_action is checked as sixteen required columns keyed by id. The exception message
        // ties it to PromotionSM.
        final HashMap<String, TableInfo.Column> _columnsShopAction = new HashMap<String, TableInfo.Column>(16);
        _columnsShopAction.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsShopAction.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsShopAction.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsShopAction.put("logo", new TableInfo.Column("logo", "TEXT", true, 0));
        _columnsShopAction.put("extra_benefits", new TableInfo.Column("extra_benefits", "TEXT", true, 0));
        _columnsShopAction.put("all_shop_actions_link", new TableInfo.Column("all_shop_actions_link", "TEXT", true, 0));
        _columnsShopAction.put("active_ref", new TableInfo.Column("active_ref", "TEXT", true, 0));
        _columnsShopAction.put("expiry_date", new TableInfo.Column("expiry_date", "INTEGER", true, 0));
        _columnsShopAction.put("detail_text", new TableInfo.Column("detail_text", "TEXT", true, 0));
        _columnsShopAction.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsShopAction.put("promocode", new TableInfo.Column("promocode", "TEXT", true, 0));
        _columnsShopAction.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 0));
        _columnsShopAction.put("shop_name", new TableInfo.Column("shop_name", "TEXT", true, 0));
        _columnsShopAction.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
        _columnsShopAction.put("gold", new TableInfo.Column("gold", "INTEGER", true, 0));
        _columnsShopAction.put("type_actions", new TableInfo.Column("type_actions", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopAction = new TableInfo("shop_action", _columnsShopAction, _foreignKeysShopAction, _indicesShopAction);
        final TableInfo _existingShopAction = TableInfo.read(_db, "shop_action");
        if (! _infoShopAction.equals(_existingShopAction)) {
          throw new IllegalStateException("Migration didn't properly handle shop_action(ru.ralvodex.switips.data.storage.entities.PromotionSM).\n"
                  + " Expected:\n" + _infoShopAction + "\n"
                  + " Found:\n" + _existingShopAction);
        }
        // The card check expects seven required columns, with pan as TEXT and expire as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(7);
        _columnsCard.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCard.put("bank_partner_id", new TableInfo.Column("bank_partner_id", "TEXT", true, 0));
        _columnsCard.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsCard.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsCard.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0));
        _columnsCard.put("pan", new TableInfo.Column("pan", "TEXT", true, 0));
        _columnsCard.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(_db, "card");
        if (! _infoCard.equals(_existingCard)) {
          throw new IllegalStateException("Migration didn't properly handle card(ru.ralvodex.switips.data.storage.entities.CardSM).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        // card_order expects five required columns keyed by a TEXT id.
        final HashMap<String, TableInfo.Column> _columnsCardOrder = new HashMap<String, TableInfo.Column>(5);
        _columnsCardOrder.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCardOrder.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsCardOrder.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0));
        _columnsCardOrder.put("form_url", new TableInfo.Column("form_url", "TEXT", true, 0));
        _columnsCardOrder.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardOrder = new TableInfo("card_order", _columnsCardOrder, _foreignKeysCardOrder, _indicesCardOrder);
        final TableInfo _existingCardOrder = TableInfo.read(_db, "card_order");
        if (! _infoCardOrder.equals(_existingCardOrder)) {
          throw new IllegalStateException("Migration didn't properly handle card_order(ru.ralvodex.switips.data.storage.entities.CardOrderSM).\n"
                  + " Expected:\n" + _infoCardOrder + "\n"
                  + " Found:\n" + _existingCardOrder);
        }
        // For card2, id is INTEGER with key position 1. The AUTOINCREMENT keyword itself is not
        // part of the compared column data; the check covers type, nullability and key position
        // only.
        final HashMap<String, TableInfo.Column> _columnsCard2 = new HashMap<String, TableInfo.Column>(11);
        _columnsCard2.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCard2.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsCard2.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCard2.put("overview_link", new TableInfo.Column("overview_link", "TEXT", false, 0));
        _columnsCard2.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsCard2.put("cashback_status", new TableInfo.Column("cashback_status", "TEXT", false, 0));
        _columnsCard2.put("card_num", new TableInfo.Column("card_num", "TEXT", false, 0));
        _columnsCard2.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0));
        _columnsCard2.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsCard2.put("expires", new TableInfo.Column("expires", "TEXT", true, 0));
        _columnsCard2.put("create_at", new TableInfo.Column("create_at", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCard2 = new TableInfo("card2", _columnsCard2, _foreignKeysCard2, _indicesCard2);
        final TableInfo _existingCard2 = TableInfo.read(_db, "card2");
        if (! _infoCard2.equals(_existingCard2)) {
          throw new IllegalStateException("Migration didn't properly handle card2(ru.ralvodex.switips.data.storage.entities.Card2SM).\n"
                  + " Expected:\n" + _infoCard2 + "\n"
                  + " Found:\n" + _existingCard2);
        }
        // card_order2 expects seven columns. overview_link, requestId and image are nullable.
        final HashMap<String, TableInfo.Column> _columnsCardOrder2 = new HashMap<String, TableInfo.Column>(7);
        _columnsCardOrder2.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCardOrder2.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsCardOrder2.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCardOrder2.put("overview_link", new TableInfo.Column("overview_link", "TEXT", false, 0));
        _columnsCardOrder2.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsCardOrder2.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0));
        _columnsCardOrder2.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardOrder2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardOrder2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardOrder2 = new TableInfo("card_order2", _columnsCardOrder2, _foreignKeysCardOrder2, _indicesCardOrder2);
        final TableInfo _existingCardOrder2 = TableInfo.read(_db, "card_order2");
        if (! _infoCardOrder2.equals(_existingCardOrder2)) {
          throw new IllegalStateException("Migration didn't properly handle card_order2(ru.ralvodex.switips.data.storage.entities.CardOrder2SM).\n"
                  + " Expected:\n" + _infoCardOrder2 + "\n"
                  + " Found:\n" + _existingCardOrder2);
        }
        // commission expects three required TEXT columns keyed by system.
        final HashMap<String, TableInfo.Column> _columnsCommission = new HashMap<String, TableInfo.Column>(3);
        _columnsCommission.put("system", new TableInfo.Column("system", "TEXT", true, 1));
        _columnsCommission.put("commission", new TableInfo.Column("commission", "TEXT", true, 0));
        _columnsCommission.put("percent", new TableInfo.Column("percent", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommission = new TableInfo("commission", _columnsCommission, _foreignKeysCommission, _indicesCommission);
        final TableInfo _existingCommission = TableInfo.read(_db, "commission");
        if (! _infoCommission.equals(_existingCommission)) {
          throw new IllegalStateException("Migration didn't properly handle commission(ru.ralvodex.switips.data.storage.entities.CommissionSM).\n"
                  + " Expected:\n" + _infoCommission + "\n"
                  + " Found:\n" + _existingCommission);
        }
        // cities expects latitude and longitude as required REAL columns and countryId as required
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(5);
        _columnsCities.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCities.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsCities.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsCities.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCities.put("countryId", new TableInfo.Column("countryId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        final TableInfo _existingCities = TableInfo.read(_db, "cities");
        if (! _infoCities.equals(_existingCities)) {
          throw new IllegalStateException("Migration didn't properly handle cities(ru.ralvodex.switips.data.storage.entities.CityCoordinatesSM).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        // withdraw_variant_info expects name as the key and currency_info as its only nullable
        // column.
        final HashMap<String, TableInfo.Column> _columnsWithdrawVariantInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsWithdrawVariantInfo.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsWithdrawVariantInfo.put("logo", new TableInfo.Column("logo", "TEXT", true, 0));
        _columnsWithdrawVariantInfo.put("currency_info", new TableInfo.Column("currency_info", "TEXT", false, 0));
        _columnsWithdrawVariantInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawVariantInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWithdrawVariantInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWithdrawVariantInfo = new TableInfo("withdraw_variant_info", _columnsWithdrawVariantInfo, _foreignKeysWithdrawVariantInfo, _indicesWithdrawVariantInfo);
        final TableInfo _existingWithdrawVariantInfo = TableInfo.read(_db, "withdraw_variant_info");
        if (! _infoWithdrawVariantInfo.equals(_existingWithdrawVariantInfo)) {
          throw new IllegalStateException("Migration didn't properly handle withdraw_variant_info(ru.ralvodex.switips.data.storage.entities.WithdrawVariantInfoSM).\n"
                  + " Expected:\n" + _infoWithdrawVariantInfo + "\n"
                  + " Found:\n" + _existingWithdrawVariantInfo);
        }
        // order_tracking expects an INTEGER orderId as the sole key and a nullable details column.
        final HashMap<String, TableInfo.Column> _columnsOrderTracking = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderTracking.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1));
        _columnsOrderTracking.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsOrderTracking.put("tp_active_at", new TableInfo.Column("tp_active_at", "INTEGER", true, 0));
        _columnsOrderTracking.put("details", new TableInfo.Column("details", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderTracking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderTracking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderTracking = new TableInfo("order_tracking", _columnsOrderTracking, _foreignKeysOrderTracking, _indicesOrderTracking);
        final TableInfo _existingOrderTracking = TableInfo.read(_db, "order_tracking");
        if (! _infoOrderTracking.equals(_existingOrderTracking)) {
          throw new IllegalStateException("Migration didn't properly handle order_tracking(ru.ralvodex.switips.data.storage.entities.OrderTrackingSM).\n"
                  + " Expected:\n" + _infoOrderTracking + "\n"
                  + " Found:\n" + _existingOrderTracking);
        }
        // In finances, user_id is at key position 1 and id at key position 2, giving the composite
        // key (user_id, id).
        final HashMap<String, TableInfo.Column> _columnsFinances = new HashMap<String, TableInfo.Column>(7);
        _columnsFinances.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsFinances.put("id", new TableInfo.Column("id", "TEXT", true, 2));
        _columnsFinances.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsFinances.put("operation_type", new TableInfo.Column("operation_type", "TEXT", true, 0));
        _columnsFinances.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsFinances.put("bonus_type", new TableInfo.Column("bonus_type", "TEXT", true, 0));
        _columnsFinances.put("currency_amount", new TableInfo.Column("currency_amount", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinances = new TableInfo("finances", _columnsFinances, _foreignKeysFinances, _indicesFinances);
        final TableInfo _existingFinances = TableInfo.read(_db, "finances");
        if (! _infoFinances.equals(_existingFinances)) {
          throw new IllegalStateException("Migration didn't properly handle finances(ru.ralvodex.switips.data.storage.entities.FinanceSM).\n"
                  + " Expected:\n" + _infoFinances + "\n"
                  + " Found:\n" + _existingFinances);
        }
        // In finances_summary, user_id is at key position 1 and currency at key position 2.
        final HashMap<String, TableInfo.Column> _columnsFinancesSummary = new HashMap<String, TableInfo.Column>(5);
        _columnsFinancesSummary.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsFinancesSummary.put("currency", new TableInfo.Column("currency", "TEXT", true, 2));
        _columnsFinancesSummary.put("payment", new TableInfo.Column("payment", "TEXT", true, 0));
        _columnsFinancesSummary.put("calculation", new TableInfo.Column("calculation", "TEXT", true, 0));
        _columnsFinancesSummary.put("balance", new TableInfo.Column("balance", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinancesSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinancesSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinancesSummary = new TableInfo("finances_summary", _columnsFinancesSummary, _foreignKeysFinancesSummary, _indicesFinancesSummary);
        final TableInfo _existingFinancesSummary = TableInfo.read(_db, "finances_summary");
        if (! _infoFinancesSummary.equals(_existingFinancesSummary)) {
          throw new IllegalStateException("Migration didn't properly handle finances_summary(ru.ralvodex.switips.data.storage.entities.FinanceSummarySM).\n"
                  + " Expected:\n" + _infoFinancesSummary + "\n"
                  + " Found:\n" + _existingFinancesSummary);
        }
        // The map is filled in the order user_id, payment, month, calculation, currency. The key
        // order comes from the position numbers, not from insertion order: user_id is 1, month is
        // 2 and currency is 3, which reproduces PRIMARY KEY(user_id, month, currency).
        final HashMap<String, TableInfo.Column> _columnsFinancesMonthSummary = new HashMap<String, TableInfo.Column>(5);
        _columnsFinancesMonthSummary.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsFinancesMonthSummary.put("payment", new TableInfo.Column("payment", "TEXT", true, 0));
        _columnsFinancesMonthSummary.put("month", new TableInfo.Column("month", "INTEGER", true, 2));
        _columnsFinancesMonthSummary.put("calculation", new TableInfo.Column("calculation", "TEXT", true, 0));
        _columnsFinancesMonthSummary.put("currency", new TableInfo.Column("currency", "TEXT", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinancesMonthSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinancesMonthSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinancesMonthSummary = new TableInfo("finances_month_summary", _columnsFinancesMonthSummary, _foreignKeysFinancesMonthSummary, _indicesFinancesMonthSummary);
        final TableInfo _existingFinancesMonthSummary = TableInfo.read(_db, "finances_month_summary");
        if (! _infoFinancesMonthSummary.equals(_existingFinancesMonthSummary)) {
          throw new IllegalStateException("Migration didn't properly handle finances_month_summary(ru.ralvodex.switips.data.storage.entities.FinanceMonthSummarySM).\n"
                  + " Expected:\n" + _infoFinancesMonthSummary + "\n"
                  + " Found:\n" + _existingFinancesMonthSummary);
        }
      }
    }, "a85184555cdcc7125f903040a0d9bd0b", "23dbd27fbbf5ea4aa90ac8ef9a10c8a4");
    // The SQLite configuration reuses the context and file name from the database configuration
    // and attaches the RoomOpenHelper callback. That callback is what drives createAllTables, the
    // migrations and validateMigration when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory held in the configuration, so a different SQLite
    // implementation can be plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the 19 entity table names with the invalidation tracker. Observers learn of writes
   * only for tables on this list, so the list has to match the tables created above.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "profile","balance","voucher","order_","country","category","shop","shop_action","card","card_order","card2","card_order2","commission","cities","withdraw_variant_info","order_tracking","finances","finances_summary","finances_month_summary");
  }

  /**
   * Deletes every row from all 19 tables in one transaction, then checkpoints the write-ahead log
   * and runs VACUUM so the freed space is returned to the file system. The tables themselves and
   * room_master_table remain.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries. The deletes and the VACUUM below can be slow on a large file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any execSQL throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the deletes back, leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `balance`");
      _db.execSQL("DELETE FROM `voucher`");
      _db.execSQL("DELETE FROM `order_`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `shop`");
      _db.execSQL("DELETE FROM `shop_action`");
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `card_order`");
      // A plain DELETE does not reset SQLite's AUTOINCREMENT counters. New card2 and card_order2
      // rows continue numbering from the highest id used before the clear.
      _db.execSQL("DELETE FROM `card2`");
      _db.execSQL("DELETE FROM `card_order2`");
      _db.execSQL("DELETE FROM `commission`");
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `withdraw_variant_info`");
      _db.execSQL("DELETE FROM `order_tracking`");
      _db.execSQL("DELETE FROM `finances`");
      _db.execSQL("DELETE FROM `finances_summary`");
      _db.execSQL("DELETE FROM `finances_month_summary`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not: endTransaction commits or rolls back. The FULL
      // checkpoint then moves logged pages into the main file, and the query cursor is closed at
      // once because its result is not used.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called from within an outer
      // transaction, inTransaction is still true here, and the compaction is skipped while the
      // deletes stay part of the outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single ProfilePersistence for this database. The first check skips the lock once
   * the field is set. The second check inside synchronized(this) stops two threads that both saw
   * null from building two instances.
   */
  @Override
  public ProfilePersistence profilePersistence() {
    if (_profilePersistence != null) {
      return _profilePersistence;
    } else {
      synchronized(this) {
        if(_profilePersistence == null) {
          _profilePersistence = new ProfilePersistence_Impl(this);
        }
        return _profilePersistence;
      }
    }
  }

  /**
   * Returns the shared BalancePersistence. It is built once under the database's monitor and bound
   * to this database instance.
   */
  @Override
  public BalancePersistence balancePersistence() {
    if (_balancePersistence != null) {
      return _balancePersistence;
    } else {
      synchronized(this) {
        if(_balancePersistence == null) {
          _balancePersistence = new BalancePersistence_Impl(this);
        }
        return _balancePersistence;
      }
    }
  }

  /**
   * Returns the shared VoucherPersistence. It is created on first use with the same double-checked
   * locking on this database.
   */
  @Override
  public VoucherPersistence voucherPersistence() {
    if (_voucherPersistence != null) {
      return _voucherPersistence;
    } else {
      synchronized(this) {
        if(_voucherPersistence == null) {
          _voucherPersistence = new VoucherPersistence_Impl(this);
        }
        return _voucherPersistence;
      }
    }
  }

  /**
   * Returns the shared OrderPersistence. Concurrent first calls all receive the single instance
   * built inside the synchronized block.
   */
  @Override
  public OrderPersistence orderPersistence() {
    if (_orderPersistence != null) {
      return _orderPersistence;
    } else {
      synchronized(this) {
        if(_orderPersistence == null) {
          _orderPersistence = new OrderPersistence_Impl(this);
        }
        return _orderPersistence;
      }
    }
  }

  /**
   * Returns the shared CountryPersistence. It is constructed lazily against this database and
   * reused by every later call.
   */
  @Override
  public CountryPersistence countryPersistence() {
    if (_countryPersistence != null) {
      return _countryPersistence;
    } else {
      synchronized(this) {
        if(_countryPersistence == null) {
          _countryPersistence = new CountryPersistence_Impl(this);
        }
        return _countryPersistence;
      }
    }
  }

  /**
   * Returns the shared CategoryPersistence. A null field means no caller has asked for it yet.
   */
  @Override
  public CategoryPersistence categoryPersistence() {
    if (_categoryPersistence != null) {
      return _categoryPersistence;
    } else {
      synchronized(this) {
        if(_categoryPersistence == null) {
          _categoryPersistence = new CategoryPersistence_Impl(this);
        }
        return _categoryPersistence;
      }
    }
  }

  /**
   * Returns the shared ShopPersistence. It is built once and bound to this database instance.
   */
  @Override
  public ShopPersistence shopPersistence() {
    if (_shopPersistence != null) {
      return _shopPersistence;
    } else {
      synchronized(this) {
        if(_shopPersistence == null) {
          _shopPersistence = new ShopPersistence_Impl(this);
        }
        return _shopPersistence;
      }
    }
  }

  /**
   * Returns the shared PromotionPersistence. It uses the same lazy, lock-guarded construction as
   * the other accessors.
   */
  @Override
  public PromotionPersistence promotionPersistence() {
    if (_promotionPersistence != null) {
      return _promotionPersistence;
    } else {
      synchronized(this) {
        if(_promotionPersistence == null) {
          _promotionPersistence = new PromotionPersistence_Impl(this);
        }
        return _promotionPersistence;
      }
    }
  }

  /**
   * Returns the shared CardPersistence. It is created on first call and cached in the volatile
   * field.
   */
  @Override
  public CardPersistence cardPersistence() {
    if (_cardPersistence != null) {
      return _cardPersistence;
    } else {
      synchronized(this) {
        if(_cardPersistence == null) {
          _cardPersistence = new CardPersistence_Impl(this);
        }
        return _cardPersistence;
      }
    }
  }

  /**
   * Returns the shared CardOrderPersistence. Locking on this database serialises its one-time
   * construction with all the other accessors.
   */
  @Override
  public CardOrderPersistence cardOrderPersistence() {
    if (_cardOrderPersistence != null) {
      return _cardOrderPersistence;
    } else {
      synchronized(this) {
        if(_cardOrderPersistence == null) {
          _cardOrderPersistence = new CardOrderPersistence_Impl(this);
        }
        return _cardOrderPersistence;
      }
    }
  }

  /**
   * Returns the shared Card2Persistence. It is constructed lazily against this database.
   */
  @Override
  public Card2Persistence card2Persistence() {
    if (_card2Persistence != null) {
      return _card2Persistence;
    } else {
      synchronized(this) {
        if(_card2Persistence == null) {
          _card2Persistence = new Card2Persistence_Impl(this);
        }
        return _card2Persistence;
      }
    }
  }

  /**
   * Returns the shared CardOrder2Persistence. It is built once and reused for the life of this
   * database object.
   */
  @Override
  public CardOrder2Persistence cardOrder2Persistence() {
    if (_cardOrder2Persistence != null) {
      return _cardOrder2Persistence;
    } else {
      synchronized(this) {
        if(_cardOrder2Persistence == null) {
          _cardOrder2Persistence = new CardOrder2Persistence_Impl(this);
        }
        return _cardOrder2Persistence;
      }
    }
  }

  /**
   * Returns the shared CommissionsPersistence. It is created under the database's monitor on first
   * use.
   */
  @Override
  public CommissionsPersistence commissionsPersistence() {
    if (_commissionsPersistence != null) {
      return _commissionsPersistence;
    } else {
      synchronized(this) {
        if(_commissionsPersistence == null) {
          _commissionsPersistence = new CommissionsPersistence_Impl(this);
        }
        return _commissionsPersistence;
      }
    }
  }

  /**
   * Returns the shared CityCoordinatesPersistence. It follows the same double-checked construction
   * as the other accessors.
   */
  @Override
  public CityCoordinatesPersistence cityCoordinatesPersistence() {
    if (_cityCoordinatesPersistence != null) {
      return _cityCoordinatesPersistence;
    } else {
      synchronized(this) {
        if(_cityCoordinatesPersistence == null) {
          _cityCoordinatesPersistence = new CityCoordinatesPersistence_Impl(this);
        }
        return _cityCoordinatesPersistence;
      }
    }
  }

  /**
   * Returns the shared WithdrawVariantInfoPersistence. The method name differs from the field and
   * type names, but the object is cached in _withdrawVariantInfoPersistence like the rest.
   */
  @Override
  public WithdrawVariantInfoPersistence withdrawPersistencePersistence() {
    if (_withdrawVariantInfoPersistence != null) {
      return _withdrawVariantInfoPersistence;
    } else {
      synchronized(this) {
        if(_withdrawVariantInfoPersistence == null) {
          _withdrawVariantInfoPersistence = new WithdrawVariantInfoPersistence_Impl(this);
        }
        return _withdrawVariantInfoPersistence;
      }
    }
  }

  /**
   * Returns the shared OrderTrackingPersistence. It is built lazily and bound to this database.
   */
  @Override
  public OrderTrackingPersistence orderTrackingPersistence() {
    if (_orderTrackingPersistence != null) {
      return _orderTrackingPersistence;
    } else {
      synchronized(this) {
        if(_orderTrackingPersistence == null) {
          _orderTrackingPersistence = new OrderTrackingPersistence_Impl(this);
        }
        return _orderTrackingPersistence;
      }
    }
  }

  /**
   * Returns the shared FinancesPersistence. It is created once under synchronized(this) and then
   * read without locking.
   */
  @Override
  public FinancesPersistence financesPersistence() {
    if (_financesPersistence != null) {
      return _financesPersistence;
    } else {
      synchronized(this) {
        if(_financesPersistence == null) {
          _financesPersistence = new FinancesPersistence_Impl(this);
        }
        return _financesPersistence;
      }
    }
  }

  /**
   * Returns the shared FinancesSummaryPersistence. It is constructed on first use against this
   * database.
   */
  @Override
  public FinancesSummaryPersistence financesSummaryPersistence() {
    if (_financesSummaryPersistence != null) {
      return _financesSummaryPersistence;
    } else {
      synchronized(this) {
        if(_financesSummaryPersistence == null) {
          _financesSummaryPersistence = new FinancesSummaryPersistence_Impl(this);
        }
        return _financesSummaryPersistence;
      }
    }
  }

  /**
   * Returns the shared FinancesMonthSummaryPersistence. Like every accessor here, it holds the
   * database monitor only during first construction.
   */
  @Override
  public FinancesMonthSummaryPersistence financesMonthSummaryPersistence() {
    if (_financesMonthSummaryPersistence != null) {
      return _financesMonthSummaryPersistence;
    } else {
      synchronized(this) {
        if(_financesMonthSummaryPersistence == null) {
          _financesMonthSummaryPersistence = new FinancesMonthSummaryPersistence_Impl(this);
        }
        return _financesMonthSummaryPersistence;
      }
    }
  }
}
