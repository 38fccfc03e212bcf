/*
 * Builds PromotionsSearchPresenter for Toothpick by resolving each constructor argument from the
 * scope it is given.
 */
package ru.ralvodex.switips.ui.promotions.search

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/**
 * Reports no scope annotations, so getTargetScope returns the caller's scope unchanged and every
 * dependency comes from it.
 */
class `PromotionsSearchPresenter$$Factory` : Factory<PromotionsSearchPresenter> {

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation() = false

    /**
     * The Router is looked up by its raw class, so the cast to Router<SwitipsRoute, RouteContext>
     * cannot check the type arguments at runtime.
     */
    override fun createInstance(scope: Scope): PromotionsSearchPresenter {
        val targetScope = getTargetScope(scope)
        return PromotionsSearchPresenter(
                scope = targetScope.getInstance(Scope::class.java),
                promotionModel = targetScope.getInstance(PromotionModel::class.java),
                resourceReader = targetScope.getInstance(ResourceReader::class.java),
                appRouter = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
                schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }
}
