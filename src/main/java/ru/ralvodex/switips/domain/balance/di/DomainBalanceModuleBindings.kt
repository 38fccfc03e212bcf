/*
 * Registers the balance domain layer in a Toothpick module: first the repository bindings, then
 * each balance model interface mapped to its implementation. DomainBalanceModule and any other
 * module can call bindInto to share the same set of bindings.
 */
package ru.ralvodex.switips.domain.balance.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModelImpl
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModelImpl
import ru.ralvodex.switips.domain.balance.report.ReportModel
import ru.ralvodex.switips.domain.balance.report.ReportModelImpl
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl
import ru.ralvodex.switips.repository.balance.di.RepositoriesBalanceBindings
import toothpick.config.Module

object DomainBalanceModuleBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        // Repository bindings go into the same module, so installing it once provides both layers.
        RepositoriesBalanceBindings.bindInto(module)
        // singletonInScope gives one shared instance per scope that installs the module, so all
        // injections in that scope see the same model state.
        module.bind(BalanceModel::class.java).to(BalanceModelImpl::class.java).singletonInScope()
        module.bind(WithdrawModel::class.java).to(WithdrawModelImpl::class.java).singletonInScope()
        module.bind(PurchaseCountryModel::class.java).to(PurchaseCountryModelImpl::class.java).singletonInScope()
        module.bind(PurchaseModel::class.java).to(PurchaseModelImpl::class.java).singletonInScope()
        module.bind(ReportModel::class.java).to(ReportModelImpl::class.java).singletonInScope()

    }
}
