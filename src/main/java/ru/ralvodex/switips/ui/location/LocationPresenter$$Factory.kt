/*
 * Builds a LocationPresenter for Toothpick by pulling its seven dependencies from the given scope
 * and passing them to the constructor in the order it declares them. Both scope annotation flags
 * report false, so the factory does not bind the presenter to a particular scope or mark it as a
 * scope singleton, and each createInstance call constructs a new presenter.
 */
package ru.ralvodex.switips.ui.location

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.location.LocationModel
import ru.ralvodex.switips.domain.location.SelectedLocationModel
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `LocationPresenter$$Factory` : Factory<LocationPresenter> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): LocationPresenter {
        val targetScope = getTargetScope(scope)
        // The scope is itself requested as a dependency and becomes the presenter's first
        // constructor argument.
        val presenterScope = targetScope.getInstance(Scope::class.java)
        val modelCountry = targetScope.getInstance(CountryModel::class.java)
        val locationModel = targetScope.getInstance(LocationModel::class.java)
        val selectedLocationModel = targetScope.getInstance(SelectedLocationModel::class.java)
        // getInstance returns the raw Router type, so this unchecked cast supplies the generic
        // arguments the constructor expects, hence the suppression on the method.
        val router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val readResource = targetScope.getInstance(ResourceReader::class.java)
        val schedulers = targetScope.getInstance(AppSchedulers::class.java)
        return LocationPresenter(
            presenterScope,
            modelCountry,
            locationModel,
            selectedLocationModel,
            router,
            readResource,
            schedulers
        )
    }

    /**
     * Dependencies are resolved in the scope passed in, not in a parent or child scope.
     */
    override fun getTargetScope(scope: Scope) = scope
}
