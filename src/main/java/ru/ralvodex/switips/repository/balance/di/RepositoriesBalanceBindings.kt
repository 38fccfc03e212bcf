/*
 * Registers the balance-area repositories with Toothpick.
 */
package ru.ralvodex.switips.repository.balance.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.balance.BalanceRepository
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl
import ru.ralvodex.switips.repository.balance.converter.ConverterRepository
import ru.ralvodex.switips.repository.balance.converter.ConverterRepositoryImpl
import ru.ralvodex.switips.repository.balance.purchase.PurchaseRepository
import ru.ralvodex.switips.repository.balance.purchase.PurchaseRepositoryImpl
import ru.ralvodex.switips.repository.balance.purchase.country.PurchaseCountryRepository
import ru.ralvodex.switips.repository.balance.purchase.country.PurchaseCountryRepositoryImpl
import ru.ralvodex.switips.repository.balance.withdraw.WithdrawRepository
import ru.ralvodex.switips.repository.balance.withdraw.WithdrawRepositoryImpl
import ru.ralvodex.switips.repository.status.StatusRepository
import ru.ralvodex.switips.repository.status.StatusRepositoryImpl
import toothpick.config.Binding
import toothpick.config.Module

object RepositoriesBalanceBindings : ToothpickModuleBindings {

  /**
   * Binds six interfaces to their implementations, each with singletonInScope. Each resulting
   * instance is created once per scope this module is installed into, then reused. The generated
   * factories set no scope annotation, so this is the only place that makes them single.
   * PurchaseRepositoryImpl resolves BalanceRepository through the binding on the next line. It
   * therefore shares the same BalanceRepositoryImpl instance as other users in that scope.
   */
  override fun bindInto(module: Module) {
    module.bind(BalanceRepository::class.java).to(BalanceRepositoryImpl::class.java).singletonInScope()

    module.bind(ConverterRepository::class.java).to(ConverterRepositoryImpl::class.java).singletonInScope()

    module.bind(WithdrawRepository::class.java).to(WithdrawRepositoryImpl::class.java).singletonInScope()

    module.bind(PurchaseCountryRepository::class.java).to(PurchaseCountryRepositoryImpl::class.java).singletonInScope()

    module.bind(PurchaseRepository::class.java).to(PurchaseRepositoryImpl::class.java).singletonInScope()

    module.bind(StatusRepository::class.java).to(StatusRepositoryImpl::class.java).singletonInScope()
  }
}
