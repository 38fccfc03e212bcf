/*
 * Builds a MainPresenter for Toothpick by pulling its nine dependencies from the given scope and
 * passing them to the constructor in order. The factory reports no scope annotation and no
 * singleton-in-scope annotation. Every createInstance call therefore constructs a new presenter.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.main.MainModel
import ru.ralvodex.switips.domain.notifications.NotificationsModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.routing.MainScreenState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the class name "MainPresenter$$Factory".
class `MainPresenter$$Factory` : Factory<MainPresenter> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    /**
     * Returning the passed scope means dependencies resolve from the scope where injection was
     * requested.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Each dependency is looked up by class with a null name. The param1 to param9 order must
     * match MainPresenter's constructor parameters, since the types alone do not enforce it for
     * swapped arguments of compatible type.
     */
    override fun createInstance(scope: Scope): MainPresenter {
        val target = this.getTargetScope(scope)
        val param1 = target.getInstance(MainModel::class.java, null)
        val param2 = target.getInstance(ResourceReader::class.java, null)
        val param3 = target.getInstance(NotificationsModel::class.java, null)
        val param4 = target.getInstance(PurchaseCountryModel::class.java, null)
        val param5 = target.getInstance(Scope::class.java, null)
        val param6 = target.getInstance(AppPreferencesModel::class.java, null)
        // Router is generic and erased at runtime, so this cast to Router<SwitipsRoute,
        // RouteContext> does not check the type arguments.
        @Suppress("UNCHECKED_CAST")
        val param7 = target.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>
        val param8 = target.getInstance(MainScreenState::class.java, null)
        val param9 = target.getInstance(AppSchedulers::class.java, null)

        return MainPresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9)
    }
}
