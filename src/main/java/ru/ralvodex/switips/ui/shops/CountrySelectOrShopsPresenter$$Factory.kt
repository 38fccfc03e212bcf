/*
 * Produces a fresh CountrySelectOrShopsPresenter each time from the requesting scope's
 * CountryModel, router and schedulers.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `CountrySelectOrShopsPresenter$$Factory` : Factory<CountrySelectOrShopsPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * The Router binding is fetched by raw class, so its generic cast is unchecked, and a router
     * of other route types would only fail when used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): CountrySelectOrShopsPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments are named, so they match parameters by name and not by position.
        return CountrySelectOrShopsPresenter(
            countryModel = targetScope.getInstance(CountryModel::class.java),
            appRouter = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
