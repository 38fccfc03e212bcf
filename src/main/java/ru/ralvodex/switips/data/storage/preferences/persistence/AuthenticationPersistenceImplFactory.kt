/*
 * Builds an AuthenticationPersistenceImpl for the Toothpick dependency injection library. It pulls
 * each of the sixteen constructor dependencies from the given scope and passes them to the
 * constructor. The class reports neither a scope annotation nor a singleton-in-scope annotation.
 * getTargetScope returns the scope it is given, so all lookups run in whatever scope the caller
 * asks from. createInstance itself constructs a new object on every call.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthCurrentUserPersistence
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence
import ru.ralvodex.switips.data.storage.persistence.CardPersistence
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence
import ru.ralvodex.switips.data.storage.persistence.ConverterPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence
import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence
import ru.ralvodex.switips.data.storage.persistence.PinnedCurrenciesPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence
import ru.ralvodex.switips.data.storage.persistence.auth.FingerprintPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * A factory class to inject dependencies in AuthenticationPersistenceImpl
 */
class `AuthenticationPersistenceImpl$$Factory` : Factory<AuthenticationPersistenceImpl> {

  /**
   * False: the class is not bound to a particular scope.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * False: the class carries no singleton-in-scope annotation.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Returns its input unchanged, and createInstance relies on this to resolve dependencies in the
   * caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope? {
    return scope
  }

  /**
   * Each dependency is requested by its class with a null name, meaning the unnamed binding for
   * that type. Each result is then cast to the exact type the constructor expects.
   */
  override fun createInstance(scope: Scope): AuthenticationPersistenceImpl {
    val targetScope = getTargetScope(scope)
    // The scope is cast to ScopeImpl once here, so a null scope or one of another implementation
    // throws. After that, Kotlin smart-casts targetScope and the following lookups need no cast.
    var appPreferences : AppPreferences = (targetScope as ScopeImpl).getInstance(AppPreferences::class.java, null) as AppPreferences
    var appPreferencesPersistence : AppPreferencesPersistence = targetScope.getInstance(AppPreferencesPersistence::class.java, null) as AppPreferencesPersistence
    var profilePersistence : ProfilePersistence = targetScope.getInstance(ProfilePersistence::class.java, null) as ProfilePersistence
    var pinnedCurrenciesPersistence : PinnedCurrenciesPersistence = targetScope.getInstance(PinnedCurrenciesPersistence::class.java, null) as PinnedCurrenciesPersistence
    var converterPersistence : ConverterPersistence = targetScope.getInstance(ConverterPersistence::class.java, null) as ConverterPersistence
    var balancePersistence : BalancePersistence = targetScope.getInstance(BalancePersistence::class.java, null) as BalancePersistence
    var orderPersistence : OrderPersistence = targetScope.getInstance(OrderPersistence::class.java, null) as OrderPersistence
    var cardOrderPersistence : CardOrderPersistence = targetScope.getInstance(CardOrderPersistence::class.java, null) as CardOrderPersistence
    var cardPersistence : CardPersistence = targetScope.getInstance(CardPersistence::class.java, null) as CardPersistence
    var commissionsPersistence : CommissionsPersistence = targetScope.getInstance(CommissionsPersistence::class.java, null) as CommissionsPersistence
    var voucherPersistence : VoucherPersistence = targetScope.getInstance(VoucherPersistence::class.java, null) as VoucherPersistence
    var pincodePersistence : PinCodePersistence = targetScope.getInstance(PinCodePersistence::class.java, null) as PinCodePersistence
    var fingerprintPersistence : FingerprintPersistence = targetScope.getInstance(FingerprintPersistence::class.java, null) as FingerprintPersistence
    // The short local names shopFilter, prFilter and userPersistence feed the constructor's
    // shopFilterPersistence, promotionsFilterPersistence and authCurrentUserPersistence
    // parameters.
    var shopFilter : ShopsFilterPersistence = targetScope.getInstance(ShopsFilterPersistence::class.java, null) as ShopsFilterPersistence
    var prFilter: PromotionsFilterPersistence = targetScope.getInstance(PromotionsFilterPersistence::class.java, null) as PromotionsFilterPersistence
    var userPersistence: AuthCurrentUserPersistence = targetScope.getInstance(AuthCurrentUserPersistence::class.java, null) as AuthCurrentUserPersistence
    // The arguments are positional and must follow the constructor's parameter order exactly.
    return AuthenticationPersistenceImpl(
        appPreferences,
        appPreferencesPersistence,
        profilePersistence,
        pinnedCurrenciesPersistence,
        converterPersistence,
        balancePersistence,
        orderPersistence,
        cardOrderPersistence,
        cardPersistence,
        commissionsPersistence,
        voucherPersistence,
        pincodePersistence,
        fingerprintPersistence,
        shopFilter,
        prFilter,
        userPersistence
    )
  }
}
