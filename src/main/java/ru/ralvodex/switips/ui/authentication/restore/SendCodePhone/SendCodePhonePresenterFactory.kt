/*
 * Builds SendCodePhonePresenter for Toothpick by taking each constructor dependency from the given
 * scope, in constructor order.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `SendCodePhonePresenter$$Factory` : Factory<SendCodePhonePresenter> {
    /**
     * Both flags are false, so the presenter is not kept as a singleton and no scope annotation
     * applies.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false

    /**
     * The presenter is created in whichever scope requests it.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Router is looked up by its raw class, so its type arguments are cast unchecked and a
     * mismatch would surface only when the router is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): SendCodePhonePresenter = SendCodePhonePresenter(
        scope.getInstance(AuthenticationModel::class.java),
        scope.getInstance(ResourceReader::class.java),
        scope.getInstance(Scope::class.java),
        scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
        scope.getInstance(TranslateModel::class.java),
        scope.getInstance(AppSchedulers::class.java)
    )
}
