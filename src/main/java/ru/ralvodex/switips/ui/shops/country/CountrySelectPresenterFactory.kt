/*
 * Builds CountrySelectPresenter for Toothpick by pulling its four dependencies from the injecting
 * scope and passing them to the constructor.
 */
package ru.ralvodex.switips.ui.shops.country

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the "$$Factory" suffix on the presenter's class name
class `CountrySelectPresenter$$Factory` : Factory<CountrySelectPresenter> {

    override fun createInstance(scope: Scope): CountrySelectPresenter {
        val targetScope = getTargetScope(scope)
        val countryModel = targetScope.getInstance(CountryModel::class.java)
        val resourceReader = targetScope.getInstance(ResourceReader::class.java)
        // Scope lookup is by raw class, so the generic Router is cast unchecked; whatever Router
        // is bound in the scope is assumed to use SwitipsRoute and RouteContext.
        val router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val schedulers = targetScope.getInstance(AppSchedulers::class.java)

        return CountrySelectPresenter(countryModel, resourceReader, router, schedulers)
    }

    override fun getTargetScope(scope: Scope): Scope  = scope

    /**
     * With both flags false the factory declares no scope of its own, and getTargetScope resolves
     * dependencies from the scope it is given.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
