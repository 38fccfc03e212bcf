/*
 * Builds a BalanceRepositoryImpl for the Toothpick injector by taking each of its twelve
 * constructor dependencies from the scope it is given. createInstance asks getTargetScope which
 * scope to resolve from. That method returns its own argument, so every dependency comes from the
 * caller's scope. Both annotation checks answer false, so the factory reports neither a scope
 * annotation nor a singleton-in-scope annotation for the instance it creates.
 */
package ru.ralvodex.switips.repository.balance

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence
import ru.ralvodex.switips.data.storage.persistence.FinanceFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesMonthSummaryPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesSummaryPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderTrackingPersistence
import ru.ralvodex.switips.data.storage.persistence.PinnedCurrenciesPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `BalanceRepositoryImpl$$Factory` : Factory<BalanceRepositoryImpl> {
  /**
   * Arguments are resolved and cast in the exact order of BalanceRepositoryImpl's constructor
   * parameters. Adding, removing or reordering a parameter there needs the same change here. A
   * binding of the wrong type fails its cast with a ClassCastException.
   */
  override fun createInstance(scope: Scope): BalanceRepositoryImpl {
    val target = getTargetScope(scope)
    return BalanceRepositoryImpl(
        (target.getInstance(SwitipsApi::class.java) as SwitipsApi),
        (target.getInstance(BalancePersistence::class.java) as BalancePersistence),
        (target.getInstance(FinancesPersistence::class.java) as FinancesPersistence),
        (target.getInstance(FinancesSummaryPersistence::class.java) as FinancesSummaryPersistence),
        (target.getInstance(FinancesMonthSummaryPersistence::class.java) as FinancesMonthSummaryPersistence),
        (target.getInstance(PinnedCurrenciesPersistence::class.java) as PinnedCurrenciesPersistence),
        (target.getInstance(VoucherPersistence::class.java) as VoucherPersistence),
        (target.getInstance(OrderPersistence::class.java) as OrderPersistence),
        (target.getInstance(OrderTrackingPersistence::class.java) as OrderTrackingPersistence),
        (target.getInstance(ProfilePersistence::class.java) as ProfilePersistence),
        (target.getInstance(FinanceFilterPersistence::class.java) as FinanceFilterPersistence),
        (target.getInstance(AppSchedulers::class.java) as AppSchedulers)
    )
  }

  /**
   * No other scope is chosen, so every lookup runs in the scope passed to createInstance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
