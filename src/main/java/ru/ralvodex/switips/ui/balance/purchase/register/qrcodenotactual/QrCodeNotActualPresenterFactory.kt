/*
 * Toothpick factory that builds the presenter by resolving each constructor dependency from the
 * given scope, with no qualifier name. It reports no scope or singleton annotation and resolves
 * from the scope it is handed, so every createInstance call builds a new presenter.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

class `QrCodeNotActualPresenter$$Factory` : Factory<QrCodeNotActualPresenter> {

    override fun createInstance(scope: Scope): QrCodeNotActualPresenter {
        val targetScope = getTargetScope(scope)
        return QrCodeNotActualPresenter(
            targetScope.getInstance(PurchaseModel::class.java, null),
            targetScope.getInstance(BalanceModel::class.java, null),
            targetScope.getInstance(Scope::class.java, null),
            targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext>,
            targetScope.getInstance(ResourceReader::class.java, null),
            targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope

}
