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

/**
 * Maps each repository interface to its implementation class for Toothpick.
 */
object RepositoriesBalanceBindings : ToothpickModuleBindings {

  /**
   * All six bindings share the same mode and flag values; a new repository should follow the same
   * pattern.
   */
  override fun bindInto(module: Module) {
    module
        .bind(BalanceRepository::class.java)
        .apply {
          // Mode.CLASS means the implementation is given as a class, not as an instance or
          // provider.
          f = BalanceRepositoryImpl::class.java
          e = Binding.Mode.CLASS
          a = true
          b = true
        }

    module
        .bind(ConverterRepository::class.java)
        .apply {
          f = ConverterRepositoryImpl::class.java
          e = Binding.Mode.CLASS
          a = true
          b = true
        }

    module
        .bind(WithdrawRepository::class.java)
        .apply {
          f = WithdrawRepositoryImpl::class.java
          e = Binding.Mode.CLASS
          a = true
          b = true
        }

    module
        .bind(PurchaseCountryRepository::class.java)
        .apply {
          f = PurchaseCountryRepositoryImpl::class.java
          e = Binding.Mode.CLASS
          a = true
          b = true
        }

    module
        .bind(PurchaseRepository::class.java)
        .apply {
          f = PurchaseRepositoryImpl::class.java
          e = Binding.Mode.CLASS
          a = true
          b = true
        }

    module
        .bind(StatusRepository::class.java)
        .apply {
          f = StatusRepositoryImpl::class.java
          e = Binding.Mode.CLASS
          a = true
          b = true
        }
  }
}
