/*
 * Builds a ShopsByCategoryPresenter from nine unnamed bindings of the requesting scope, which must
 * include the screen's ShopByCategoryStart and NullableCameraPositionWrapper.
 */
package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/**
 * Dependencies come from the asking scope and are passed in constructor order.
 */
class `ShopsByCategoryPresenter$$Factory` : Factory<ShopsByCategoryPresenter> {
    /**
     * Unlike the other factories, this one takes nullable scopes. A null scope is returned as-is
     * by getTargetScope and stops at the !! with a NullPointerException.
     */
    override fun createInstance(scope: Scope?): ShopsByCategoryPresenter {
        val target = getTargetScope(scope)!!
        // The null second argument to getInstance asks for the unnamed binding of each class.
        // Arguments are positional, in constructor order.
        @Suppress("UNCHECKED_CAST")
        return ShopsByCategoryPresenter(
            target.getInstance(Scope::class.java, null),
            target.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            target.getInstance(ShopsFilterModel::class.java, null),
            target.getInstance(ShopModel::class.java, null),
            target.getInstance(AppPreferencesModel::class.java, null),
            target.getInstance(ResourceReader::class.java, null),
            target.getInstance(ShopByCategoryStart::class.java, null),
            target.getInstance(NullableCameraPositionWrapper::class.java, null),
            target.getInstance(AppSchedulers::class.java, null)
        )
    }
    override fun getTargetScope(scope: Scope?): Scope? = scope
    override fun hasScopeAnnotation(): Boolean = false
    /**
     * With both flags false, every request builds a new presenter instead of reusing one.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
