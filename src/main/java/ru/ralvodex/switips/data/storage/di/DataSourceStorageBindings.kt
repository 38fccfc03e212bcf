/*
 * Registers the storage layer's interface-to-implementation bindings into a Toothpick module
 * through a single bindInto call. Database-backed persistences such as CountryPersistence and
 * OrderPersistence are bound to Provider classes whose get() asks the shared AppDatabase for the
 * object, so the AppDatabase binding must be reachable from any scope that injects them.
 * Persistences from the preferences.persistence package are bound directly to implementation
 * classes, most as singletons in the scope the module is installed into. Bindings with no scope
 * modifier yield a fresh instance on each injection. AuthPersistenceBindings adds further
 * registrations into the same module.
 */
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
import ru.ralvodex.switips.data.storage.persistence.BalanceNeedUpdatePersistence
import ru.ralvodex.switips.data.storage.persistence.LifeStylePersistence
import ru.ralvodex.switips.data.storage.persistence.ProductFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.ProductFilterPersistenceImpl
import ru.ralvodex.switips.data.storage.persistence.QRCodePersistence
import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence
import ru.ralvodex.switips.data.storage.preferences.persistence.BalanceNeedUpdatePersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.LifeStylePersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.QRCodePersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.TranslatePersistenceImpl
import ru.ralvodex.switips.data.storage.util.cache.CacheHelper
import ru.ralvodex.switips.data.storage.util.cache.PreferenceBasedCacheHelper

import toothpick.config.Module

/**
 * Kotlin object with no state of its own: all of its effect happens on the module passed to
 * bindInto.
 */
object DataSourceStorageBindings : ToothpickModuleBindings {

    /**
     * Only records bindings on the module; no persistence, provider or database is created here,
     * because Toothpick builds instances when they are injected.
     */
    override fun bindInto(module: Module) {

        // AppDatabase
        // CountryPersistenceProvider, the Finances providers and OrderPersistenceProvider all
        // take it as their constructor argument.
        // The database instance comes from AppDatabaseProvider instead of being constructed
        module.bind(AppDatabase::class.java).toProvider(AppDatabaseProvider::class.java).providesSingletonInScope()

        // No scope modifier, so each injection of AppPreferences constructs a new
        // AndroidAppPreferencesImpl and no instance is shared through this binding.
        module.bind(AppPreferences::class.java).to(AndroidAppPreferencesImpl::class.java)

        // Also unscoped, so AppPreferencesPersistenceImpl instances are not reused between
        // injection points.
        module.bind(AppPreferencesPersistence::class.java).to(AppPreferencesPersistenceImpl::class.java)

        // Provider-based with no singleton modifier, so ProfilePersistenceProvider is asked again
        // on every injection rather than once per scope.
        module.bind(ProfilePersistence::class.java).toProvider(ProfilePersistenceProvider::class.java)

        // singletonInScope makes the first injection create PinnedCurrenciesPersistenceImpl and
        // every later injection in the same scope reuse it, so any in-memory state it keeps is
        // seen by all of its users.
        module.bind(PinnedCurrenciesPersistence::class.java).to(PinnedCurrenciesPersistenceImpl::class.java).singletonInScope()

        module.bind(ConverterPersistence::class.java).to(ConverterPersistenceImpl::class.java).singletonInScope()

        // From here to WithdrawVariantInfoPersistence each persistence goes through its own
        // Provider class without scoping; for database providers such as
        // FinancesPersistenceProvider, the AppDatabase they wrap is the scope singleton, while the
        // provider's get() runs per injection.
        module.bind(CardPersistence::class.java).toProvider(CardPersistenceProvider::class.java)

        module.bind(CardOrderPersistence::class.java).toProvider(CardOrderPersistenceProvider::class.java)

        module.bind(CommissionsPersistence::class.java).toProvider(CommissionsPersistenceProvider::class.java)

        module.bind(Card2Persistence::class.java).toProvider(Card2PersistenceProvider::class.java)

        module.bind(CardOrder2Persistence::class.java).toProvider(CardOrder2PersistenceProvider::class.java)

        module.bind(BalancePersistence::class.java).toProvider(BalancePersistenceProvider::class.java)

        // The three finance bindings use separate providers that each call a different AppDatabase
        // accessor: financesPersistence, financesSummaryPersistence and
        // financesMonthSummaryPersistence.
        module.bind(FinancesPersistence::class.java).toProvider(FinancesPersistenceProvider::class.java)

        module.bind(FinancesSummaryPersistence::class.java).toProvider(FinancesSummaryPersistenceProvider::class.java)

        module.bind(FinancesMonthSummaryPersistence::class.java).toProvider(FinancesMonthSummaryPersistenceProvider::class.java)

        module.bind(VoucherPersistence::class.java).toProvider(VoucherPersistenceProvider::class.java)

        // Resolves through OrderPersistenceProvider, whose factory pulls the unnamed AppDatabase
        // binding from the requesting scope, so this binding works only where the AppDatabase
        // binding above is visible.
        module.bind(OrderPersistence::class.java).toProvider(OrderPersistenceProvider::class.java)

        module.bind(OrderTrackingPersistence::class.java).toProvider(OrderTrackingPersistenceProvider::class.java)

        module.bind(CityCoordinatesPersistence::class.java).toProvider(CityCoordinatesPersistenceProvider::class.java)

        module.bind(WithdrawVariantInfoPersistence::class.java).toProvider(WithdrawVariantInfoPersistenceProvider::class.java)

        // From here most preferences-package implementations are scope singletons, so the
        // security, authentication, selection and filter holders each keep one instance that all
        // injectees in the scope share.
        module.bind(SecurityPersistence::class.java).to(SecurityPersistenceImpl::class.java).singletonInScope()

        module.bind(AuthenticationPersistence::class.java).to(AuthenticationPersistenceImpl::class.java).singletonInScope()

        module.bind(SelectedCountryPersistence::class.java).to(SelectedCountryPersistenceImpl::class.java).singletonInScope()

        module.bind(SelectedLocationPersistence::class.java).to(SelectedLocationPersistenceImpl::class.java).singletonInScope()

        module.bind(ShopsFilterPersistence::class.java).to(ShopsFilterPersistenceImpl::class.java).singletonInScope()

        module.bind(ShopsMapFilterPersistence::class.java).to(ShopsMapFilterPersistenceImpl::class.java).singletonInScope()

        module.bind(FinanceFilterPersistence::class.java).to(FinanceFilterPersistenceImpl::class.java).singletonInScope()

        module.bind(WithdrawPersistence::class.java).to(WithdrawPersistenceImpl::class.java).singletonInScope()

        // CacheHelper is unscoped: every injection gets a new PreferenceBasedCacheHelper.
        module.bind(CacheHelper::class.java).to(PreferenceBasedCacheHelper::class.java)

        // ServerConfigPersistenceImpl is likewise unscoped, unlike most neighbouring preferences
        // implementations.
        module.bind(ServerConfigPersistence::class.java).to(ServerConfigPersistenceImpl::class.java)

        // Served by CountryPersistenceProvider, which returns roomDatabase.countryPersistence() on
        // each get().
        module.bind(CountryPersistence::class.java).toProvider(CountryPersistenceProvider::class.java)

        module.bind(CategoryPersistence::class.java).toProvider(CategoryPersistenceProvider::class.java)

        module.bind(ShopPersistence::class.java).toProvider(ShopPersistenceProvider::class.java)

        // The wrapper is kept once per scope, whereas ShopPersistence just above is fetched from
        // its provider on every request.
        module.bind(ShopPersistenceWrapper::class.java).to(ShopPersistenceWrapperImpl::class.java).singletonInScope()

        module.bind(PromotionPersistence::class.java).toProvider(PromotionPersistenceProvider::class.java)

        module.bind(PromotionsFilterPersistence::class.java).to(PromotionsFilterPersistenceImpl::class.java).singletonInScope()

        module.bind(PurchaseCountryPersistence::class.java).to(PurchaseCountryPersistenceImpl::class.java).singletonInScope()

        module.bind(PushSettingPersistence::class.java).to(PushSettingPersistenceImpl::class.java).singletonInScope()
        // These five bindings, with BalanceNeedUpdatePersistence below, follow one pattern: a
        // single implementation instance per scope, created on first injection.
        module.bind(TranslatePersistence::class.java).to(TranslatePersistenceImpl::class.java).singletonInScope()
        module.bind(LifeStylePersistence::class.java).to(LifeStylePersistenceImpl::class.java).singletonInScope()
        module.bind(ProductFilterPersistence::class.java).to(ProductFilterPersistenceImpl::class.java).singletonInScope()
        module.bind(QRCodePersistence::class.java).to(QRCodePersistenceImpl::class.java).singletonInScope()
        module.bind(BalanceNeedUpdatePersistence::class.java).to(BalanceNeedUpdatePersistenceImpl::class.java).singletonInScope()

        // Hands the same module to AuthPersistenceBindings, so its registrations land in this
        // module and share its scope.
        AuthPersistenceBindings.bindInto(module)

        // FirebaseTokenPersistenceImpl comes from the persistence package rather than
        // preferences.persistence but is still a scope singleton.
        module.bind(FirebaseTokenPersistence::class.java).to(FirebaseTokenPersistenceImpl::class.java).singletonInScope()

        module.bind(StoriesPersistence::class.java).to(StoriesPersistenceImpl::class.java).singletonInScope()

        module.bind(AuthCurrentUserPersistence::class.java).to(AuthCurrentUsersPersistenceImpl::class.java).singletonInScope()

        // ObjectMapper is bound to its own class as a scope singleton, so every class injecting it
        // within the scope shares one mapper and any configuration applied to it.
        module.bind(ObjectMapper::class.java).to(ObjectMapper::class.java).singletonInScope()
    }
}
