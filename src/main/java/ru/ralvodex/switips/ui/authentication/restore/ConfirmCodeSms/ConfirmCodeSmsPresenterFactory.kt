/*
 * Builds a ConfirmCodeSmsPresenter for Toothpick by resolving each constructor argument from the
 * given scope. This includes the scope itself, and the phone as the scope's String binding. The
 * Router is cast to the concrete route and context types that the presenter expects.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ConfirmCodeSmsPresenter$$Factory` : Factory<ConfirmCodeSmsPresenter> {
    override fun createInstance(scope: Scope): ConfirmCodeSmsPresenter =
        ConfirmCodeSmsPresenter(
            authenticationModel = scope.getInstance(AuthenticationModel::class.java),
            resourceReader = scope.getInstance(ResourceReader::class.java),
            scope = scope.getInstance(Scope::class.java),
            router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            translateModel = scope.getInstance(TranslateModel::class.java),
            phone = scope.getInstance(String::class.java),
            schedulers = scope.getInstance(AppSchedulers::class.java)
        )

    /**
     * The factory asks for no scope annotation and no singleton caching, and getTargetScope simply
     * returns the scope it is given.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope?): Scope? = scope
}
