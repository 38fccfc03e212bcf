/*
 * Declares the app's Room database as an abstract RoomDatabase subclass with one accessor for each
 * persistence type, plus the file name and schema version it uses. The migration objects in this
 * package move the schema forward one version at a time, so an upgrade from an old version runs
 * them in sequence. Callers get persistence objects only through these accessors and never build
 * them directly.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.RoomDatabase

import ru.ralvodex.switips.data.storage.persistence.BalancePersistence
import ru.ralvodex.switips.data.storage.persistence.Card2Persistence
import ru.ralvodex.switips.data.storage.persistence.CardOrder2Persistence
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence
import ru.ralvodex.switips.data.storage.persistence.CardPersistence
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.CityCoordinatesPersistence
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesMonthSummaryPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesSummaryPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderTrackingPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopPersistence
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence
import ru.ralvodex.switips.data.storage.persistence.WithdrawVariantInfoPersistence

/**
 * The database file name, so changing it opens a new empty file and leaves existing data behind.
 */
const val DATABASE_NAME = "switips.db"
/**
 * Room compares this with the stored version. A schema change needs this raised and a Migration
 * from the previous number.
 */
const val DATABASE_VERSION = 55

/**
 * Declares nineteen abstract accessors, one per persistence type, and no other members.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun profilePersistence(): ProfilePersistence
    abstract fun balancePersistence(): BalancePersistence
    abstract fun cardPersistence(): CardPersistence
    abstract fun cardOrderPersistence(): CardOrderPersistence
    abstract fun card2Persistence(): Card2Persistence
    abstract fun cardOrder2Persistence(): CardOrder2Persistence
    abstract fun orderPersistence(): OrderPersistence
    abstract fun orderTrackingPersistence(): OrderTrackingPersistence
    abstract fun voucherPersistence(): VoucherPersistence
    abstract fun shopPersistence(): ShopPersistence
    abstract fun categoryPersistence(): CategoryPersistence
    abstract fun cityCoordinatesPersistence(): CityCoordinatesPersistence
    abstract fun countryPersistence(): CountryPersistence
    abstract fun promotionPersistence(): PromotionPersistence
    abstract fun financesPersistence(): FinancesPersistence
    abstract fun financesMonthSummaryPersistence(): FinancesMonthSummaryPersistence
    abstract fun financesSummaryPersistence(): FinancesSummaryPersistence
    abstract fun commissionsPersistence(): CommissionsPersistence
    /**
     * The accessor name differs from the type it returns, so callers must use the name as written.
     */
    abstract fun withdrawPersistencePersistence(): WithdrawVariantInfoPersistence
}
