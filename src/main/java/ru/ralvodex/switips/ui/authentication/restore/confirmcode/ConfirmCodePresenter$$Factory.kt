/*
 * Creates ConfirmCodePresenter instances for the Toothpick injector: createInstance resolves each
 * constructor argument from the scope that getTargetScope returns, which is the scope passed in,
 * and asks for unnamed bindings.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ConfirmCodePresenter$$Factory` : Factory<ConfirmCodePresenter> {
    /**
     * Both annotation flags return false, so the presenter is declared neither scoped nor a scoped
     * singleton.
     */
    override fun hasProvidesSingletonInScopeAnnotation()= false
    override fun getTargetScope(scope: Scope)= scope
    override fun hasScopeAnnotation()= false
    override fun createInstance(scope: Scope): ConfirmCodePresenter {
        val targetScope = getTargetScope(scope)
        // The login comes from a plain String binding, and the router is cast unchecked because
        // the lookup works by raw class.
        return ConfirmCodePresenter(
            authenticationModel = targetScope.getInstance(AuthenticationModel::class.java, null),
            resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
            router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            login = targetScope.getInstance(String::class.java, null),
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }
}
