/*
 * Builds CategoryPaymentsPresenter for Toothpick by asking the given scope for each of its five
 * constructor arguments, in the constructor's order. Both flags below are false, so the presenter
 * is not bound to a particular scope, and each createInstance call constructs a new one.
 */
package ru.ralvodex.switips.ui.payments.category

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `CategoryPaymentsPresenter$$Factory` : Factory<CategoryPaymentsPresenter> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * With no scope annotation, every lookup runs in the scope that is passed in.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Router is fetched by its raw class, so the cast to its generic type cannot be checked at run
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): CategoryPaymentsPresenter {
        val targetScope = getTargetScope(scope)
        return CategoryPaymentsPresenter(
            targetScope.getInstance(PaymentsModel::class.java, null),
            targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            targetScope.getInstance(ResourceReader::class.java, null),
            targetScope.getInstance(Scope::class.java, null),
            targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }
}
