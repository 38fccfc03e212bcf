package ru.ralvodex.switips.data.storage.di

import com.fasterxml.jackson.databind.ObjectMapper

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthCurrentUserPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence
import ru.ralvodex.switips.data.storage.persistence.Card2Persistence
import ru.ralvodex.switips.data.storage.persistence.CardOrder2Persistence
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence
import ru.ralvodex.switips.data.storage.persistence.CardPersistence
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.CityCoordinatesPersistence
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence
import ru.ralvodex.switips.data.storage.persistence.ConverterPersistence
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence
import ru.ralvodex.switips.data.storage.persistence.FinanceFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesMonthSummaryPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesSummaryPersistence
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistenceImpl
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderTrackingPersistence
import ru.ralvodex.switips.data.storage.persistence.PinnedCurrenciesPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.PurchaseCountryPersistence
import ru.ralvodex.switips.data.storage.persistence.PushSettingPersistence
import ru.ralvodex.switips.data.storage.persistence.SecurityPersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedCountryPersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapper
import ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapperImpl
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsMapFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.StoriesPersistence
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence
import ru.ralvodex.switips.data.storage.persistence.WithdrawPersistence
import ru.ralvodex.switips.data.storage.persistence.WithdrawVariantInfoPersistence
import ru.ralvodex.switips.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.data.storage.preferences.persistence.AppPreferencesPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.AuthCurrentUsersPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.AuthenticationPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.ConverterPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.FinanceFilterPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.PinnedCurrenciesPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.PromotionsFilterPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.PurchaseCountryPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.PushSettingPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.SecurityPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.SelectedCountryPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.SelectedLocationPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.ServerConfigPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.ShopsFilterPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.ShopsMapFilterPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.StoriesPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.WithdrawPersistenceImpl
import ru.ralvodex.switips.data.storage.util.cache.CacheHelper
import ru.ralvodex.switips.data.storage.util.cache.PreferenceBasedCacheHelper

import toothpick.config.Binding
import toothpick.config.Module

/**
 * Registers every storage-layer type in one module. Bindings backed by AppDatabase use provider
 * classes, and the rest name an implementation class directly.
 */
object DataSourceStorageBindings : ToothpickModuleBindings {

    // Binding fields are set directly: i is the provider class, f the implementation class,
    // e the binding mode, and a, b, c are the scope flags.
    override fun bindInto(module: Module) {

        // AppDatabase
        module.a(AppDatabase::class.java).apply {
            // AppDatabase is the only binding here that sets all three flags a, b and c.
            // CountryPersistenceProvider, the Finances providers and OrderPersistenceProvider all
            // take it as their constructor argument.
            i = AppDatabaseProvider::class.java
            // The database instance comes from AppDatabaseProvider instead of being constructed
            // from a class.
            e = Binding.Mode.PROVIDER_CLASS
            a = true
            b = true
            c = true
        }

        // No flags are set here, unlike most of the implementation-class bindings below.
        module.a(AppPreferences::class.java).apply {
            f = AndroidAppPreferencesImpl::class.java
            e = Binding.Mode.CLASS
        }

        module.a(AppPreferencesPersistence::class.java).apply {
            f = AppPreferencesPersistenceImpl::class.java
            e = Binding.Mode.CLASS
        }

        // ProfilePersistence, and the other persistences bound with a provider class below, leave
        // every flag unset.
        module.a(ProfilePersistence::class.java).apply {
            i = ProfilePersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        // Implementation-class bindings from here on mostly set a and b but leave c unset.
        module.a(PinnedCurrenciesPersistence::class.java).apply {
            f = PinnedCurrenciesPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(ConverterPersistence::class.java).apply {
            f = ConverterPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(CardPersistence::class.java).apply {
            i = CardPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(CardOrderPersistence::class.java).apply {
            i = CardOrderPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(CommissionsPersistence::class.java).apply {
            i = CommissionsPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(Card2Persistence::class.java).apply {
            i = Card2PersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(CardOrder2Persistence::class.java).apply {
            i = CardOrder2PersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(BalancePersistence::class.java).apply {
            i = BalancePersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(FinancesPersistence::class.java).apply {
            i = FinancesPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(FinancesSummaryPersistence::class.java).apply {
            i = FinancesSummaryPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(FinancesMonthSummaryPersistence::class.java).apply {
            i = FinancesMonthSummaryPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(VoucherPersistence::class.java).apply {
            i = VoucherPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(OrderPersistence::class.java).apply {
            i = OrderPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(OrderTrackingPersistence::class.java).apply {
            i = OrderTrackingPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(CityCoordinatesPersistence::class.java).apply {
            i = CityCoordinatesPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(WithdrawVariantInfoPersistence::class.java).apply {
            i = WithdrawVariantInfoPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        // SecurityPersistence and AuthenticationPersistence follow the same a and b pattern as the
        // converter and currency bindings above.
        module.a(SecurityPersistence::class.java).apply {
            f = SecurityPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(AuthenticationPersistence::class.java).apply {
            f = AuthenticationPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(SelectedCountryPersistence::class.java).apply {
            f = SelectedCountryPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(SelectedLocationPersistence::class.java).apply {
            f = SelectedLocationPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(ShopsFilterPersistence::class.java).apply {
            f = ShopsFilterPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(ShopsMapFilterPersistence::class.java).apply {
            f = ShopsMapFilterPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(FinanceFilterPersistence::class.java).apply {
            f = FinanceFilterPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(WithdrawPersistence::class.java).apply {
            f = WithdrawPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        // CacheHelper and ServerConfigPersistence set no flags, like AppPreferences and
        // AppPreferencesPersistence.
        module.a(CacheHelper::class.java).apply {
            f = PreferenceBasedCacheHelper::class.java
            e = Binding.Mode.CLASS
        }

        module.a(ServerConfigPersistence::class.java).apply {
            f = ServerConfigPersistenceImpl::class.java
            e = Binding.Mode.CLASS
        }

        // CountryPersistence, CategoryPersistence, ShopPersistence and PromotionPersistence come
        // from provider classes, so f stays unset.
        module.a(CountryPersistence::class.java).apply {
            i = CountryPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(CategoryPersistence::class.java).apply {
            i = CategoryPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(ShopPersistence::class.java).apply {
            i = ShopPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        // The wrapper sets a and b, while ShopPersistence just above uses a provider class with no
        // flags.
        module.a(ShopPersistenceWrapper::class.java).apply {
            f = ShopPersistenceWrapperImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(PromotionPersistence::class.java).apply {
            i = PromotionPersistenceProvider::class.java
            e = Binding.Mode.PROVIDER_CLASS
        }

        module.a(PromotionsFilterPersistence::class.java).apply {
            f = PromotionsFilterPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(PurchaseCountryPersistence::class.java).apply {
            f = PurchaseCountryPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(PushSettingPersistence::class.java).apply {
            f = PushSettingPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        // Bindings from AuthPersistenceBindings go into this same module at this point, between
        // the push-setting and Firebase token bindings.
        AuthPersistenceBindings.bindInto(module)

        // FirebaseTokenPersistenceImpl is imported from the persistence package, not from
        // preferences.persistence like the other implementations.
        module.a(FirebaseTokenPersistence::class.java).apply {
            f = FirebaseTokenPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        module.a(StoriesPersistence::class.java).apply {
            f = StoriesPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        // The interface is AuthCurrentUserPersistence, and the implementation is
        // AuthCurrentUsersPersistenceImpl with an extra s.
        module.a(AuthCurrentUserPersistence::class.java).apply {
            f = AuthCurrentUsersPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        // ObjectMapper is bound to its own class, with no interface-to-implementation mapping
        // involved.
        module.a(ObjectMapper::class.java).apply {
            f = ObjectMapper::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }
    }
}
