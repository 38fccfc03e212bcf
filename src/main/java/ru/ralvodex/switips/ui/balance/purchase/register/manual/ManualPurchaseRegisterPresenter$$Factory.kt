/*
 * Builds a ManualPurchaseRegisterPresenter for the Toothpick injector by pulling each constructor
 * dependency from a scope. createInstance resolves the target scope first. It then asks that scope
 * for eight instances by class with a null name, in the presenter's parameter order. These include
 * the Scope itself and a Router cast unchecked to its SwitipsRoute and RouteContext form.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.domain.balance.report.ReportModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `ManualPurchaseRegisterPresenter$$Factory` : Factory<ManualPurchaseRegisterPresenter> {

  /**
   * Each call builds a new presenter. The cast throws ClassCastException for any Scope that is not
   * a ScopeImpl.
   */
  override fun createInstance(scope: Scope): ManualPurchaseRegisterPresenter {
    val targetScope = getTargetScope(scope) as ScopeImpl
    return ManualPurchaseRegisterPresenter(
        targetScope.getInstance<AppPreferencesModel>(AppPreferencesModel::class.java, null),
        targetScope.getInstance<PurchaseModel>(PurchaseModel::class.java, null),
        targetScope.getInstance<BalanceModel>(BalanceModel::class.java, null),
        targetScope.getInstance<Scope>(Scope::class.java, null),
        targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
        targetScope.getInstance<ResourceReader>(ResourceReader::class.java, null),
        targetScope.getInstance<ReportModel>(ReportModel::class.java, null),
        targetScope.getInstance<AppSchedulers>(AppSchedulers::class.java, null))
  }

  /**
   * Dependencies resolve from the very scope passed in.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Both flags are false, which tells Toothpick the presenter carries neither a singleton nor a
   * scope annotation.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}
