/*
 * Creates a SignUpPresenter for Toothpick by resolving its four dependencies from the scope it is
 * asked in. The arguments are positional, so their order follows the presenter's constructor.
 */
package ru.ralvodex.switips.ui.authentication.signup

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

internal class `SignUpPresenter$$Factory` : Factory<SignUpPresenter> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): SignUpPresenter {
        val targetScope = getTargetScope(scope)
        return SignUpPresenter(
                targetScope.getInstance(AuthenticationModel::class.java),
                targetScope.getInstance(ResourceReader::class.java),
                targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
                targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Both flags are false, so Toothpick neither caches the presenter nor ties it to a scope, and
     * each request builds a new one.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
