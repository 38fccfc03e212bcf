/*
 * Tells the Toothpick injector how to build a PromocodeListPresenter. The presenter has no scope
 * annotation and is not a singleton in a scope, so it is created in whichever scope requests it,
 * and each constructor argument is looked up in that scope by class.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.content.ClipboardManager
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.promocode.PromocodeModel
import ru.ralvodex.switips.ui.core.util.WebManager
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PromocodeListPresenter$$Factory` : Factory<PromocodeListPresenter> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the requesting scope unchanged, in line with hasScopeAnnotation returning false.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): PromocodeListPresenter {
        // The cast means any Scope that is not a ScopeImpl fails here with a ClassCastException.
        val targetScope = getTargetScope(scope) as ScopeImpl
        // Arguments are resolved in the constructor's parameter order, each with a null name,
        // which selects the unnamed binding. Router is looked up by its raw class, so generic
        // arguments are not checked at runtime. The Scope argument is whatever the scope binds for
        // Scope itself.
        return PromocodeListPresenter((targetScope.getInstance(PromocodeModel::class.java, null) as PromocodeModel), targetScope.getInstance(
            PromocodeListController.TypePromocodes::class.java, null) as PromocodeListController.TypePromocodes, targetScope.getInstance(
            ResourceReader::class.java, null) as ResourceReader, targetScope.getInstance(WebManager::class.java, null) as WebManager, targetScope.getInstance(
            ClipboardManager::class.java, null) as ClipboardManager, targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>, targetScope.getInstance(
            Scope::class.java, null) as Scope, targetScope.getInstance(AppSchedulers::class.java, null) as AppSchedulers)
    }
}
