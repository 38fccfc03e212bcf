/*
 * Builds OpenInMapPresenter for Toothpick by looking up each constructor dependency in the scope
 * it is given and passing them by name. The scope is used as it is, and each call creates a new
 * presenter that is not kept in the scope.
 */
package ru.ralvodex.switips.ui.accept.inmap

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.accept.AcceptSearchModel
import ru.ralvodex.switips.ui.accept.scanopener.PurchaseScanOpener
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `OpenInMapPresenter$$Factory`: Factory<OpenInMapPresenter> {

    /**
     * The Router lookup returns a raw type, so it is cast to the typed router passed as appRouter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): OpenInMapPresenter {
        val targetScope = getTargetScope(scope)
        // The null name asks for the unnamed binding; the scope must bind Scope itself for this
        // lookup to succeed.
        val injectedScope = targetScope.getInstance(Scope::class.java, null)
        val router = targetScope.getInstance(Router::class.java, null)
        val resourceReader = targetScope.getInstance(ResourceReader::class.java, null)
        val acceptSearchModel = targetScope.getInstance(AcceptSearchModel::class.java, null)
        val purchaseScanOpener = targetScope.getInstance(PurchaseScanOpener::class.java, null)
        val appSchedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        return OpenInMapPresenter(
            scope = injectedScope,
            appRouter = router as Router<SwitipsRoute, RouteContext>,
            resourceReader = resourceReader,
            acceptSearchModel = acceptSearchModel,
            purchaseScanOpener = purchaseScanOpener,
            schedulers = appSchedulers
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Returning false here and below leaves the presenter uncached, so every createInstance call
     * yields a new one.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
