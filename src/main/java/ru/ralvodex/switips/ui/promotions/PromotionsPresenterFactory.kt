/*
 * Builds a PromotionsPresenter for the toothpick DI library by resolving each of its seven
 * constructor arguments from the scope it is given.
 */
package ru.ralvodex.switips.ui.promotions

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `PromotionsPresenter$$Factory` : Factory<PromotionsPresenter> {
    override fun createInstance(scope: Scope): PromotionsPresenter {
        // Each dependency is looked up by class with a null name. The Router is found by its raw
        // class and cast to the generic type.
        return PromotionsPresenter(getTargetScope(scope).getInstance(Scope::class.java, null) as Scope, getTargetScope(scope).getInstance(PromotionModel::class.java, null) as PromotionModel, getTargetScope(scope).getInstance(PromotionsFilterModel::class.java, null) as PromotionsFilterModel, getTargetScope(scope).getInstance(CategoryModel::class.java, null) as CategoryModel, getTargetScope(scope).getInstance(ResourceReader::class.java, null) as ResourceReader, getTargetScope(scope).getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>, getTargetScope(scope).getInstance(AppSchedulers::class.java, null) as AppSchedulers)
    }

    /**
     * Returns the scope unchanged, so every lookup happens in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Returning false reports no singleton annotation, so toothpick does not keep one shared
     * instance in the scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
