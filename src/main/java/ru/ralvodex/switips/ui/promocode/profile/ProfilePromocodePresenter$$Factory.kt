/*
 * Builds a ProfilePromocodePresenter on each request, passing it a Scope, the app router and
 * schedulers, all resolved in the requesting scope.
 */
package ru.ralvodex.switips.ui.promocode.profile

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ProfilePromocodePresenter$$Factory` : Factory<ProfilePromocodePresenter> {

    /**
     * Covers the cast of the raw Router lookup to its generic type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ProfilePromocodePresenter {
        val targetScope = getTargetScope(scope)
        // Unlike RatePresenter's factory, this factory resolves the Scope as a binding of
        // Scope::class.java rather than passing it in directly.
        return ProfilePromocodePresenter(
            targetScope.getInstance(Scope::class.java),
            targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
