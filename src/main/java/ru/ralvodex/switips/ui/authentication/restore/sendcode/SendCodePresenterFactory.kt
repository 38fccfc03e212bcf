/*
 * Toothpick factory that builds SendCodePresenter by looking up each constructor dependency in the
 * given scope by class, with no name qualifier. The target scope is the scope passed in, and both
 * annotation checks return false, so the factory declares no scope of its own and no singleton
 * provision.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class `SendCodePresenter$$Factory`: Factory<SendCodePresenter> {

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): SendCodePresenter {
        val targetScope = getTargetScope(scope)
        return SendCodePresenter(
            authenticationModel = targetScope.getInstance(AuthenticationModel::class.java, null),
            resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
            router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
}
