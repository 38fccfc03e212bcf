/*
 * Creates a HubDetailsPresenter for Toothpick by pulling each of its eight dependencies from the
 * scope it is given, in constructor order. The factory targets that same scope and declares no
 * scope or singleton annotation. As a result, each createInstance call builds a new presenter.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the "$$Factory" class name suffix
class `HubDetailsPresenter$$Factory` : Factory<HubDetailsPresenter> {
    /**
     * Returning the given scope means the presenter is built in whichever scope requests it.
     */
    override fun getTargetScope(scope: Scope): Scope? = scope
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false

    /**
     * The class literal carries no type arguments, so the Router instance must be cast to its
     * generic type unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): HubDetailsPresenter {
        // Any dependency that the scope cannot supply makes creation fail at this point.
        return HubDetailsPresenter(
            scope.getInstance(Hub::class.java),
            scope.getInstance(LifestyleModel::class.java),
            scope.getInstance(Scope::class.java),
            scope.getInstance(AppPreferencesModel::class.java),
            scope.getInstance(ResourceReader::class.java),
            scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            scope.getInstance(TranslateModel::class.java),
            scope.getInstance(AppSchedulers::class.java)
        )
    }
}
