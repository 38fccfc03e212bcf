/*
 * Creates FingerprintDialogPresenter from seven values found in the asking scope: the router,
 * AppSchedulers, the fingerprint, PIN code and app-preference models, the dialog screen's Params
 * and a ResourceReader. Params is resolved like any dependency, so the scope that builds the
 * presenter is where the dialog's parameters come from.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `FingerprintDialogPresenter$$Factory` : Factory<FingerprintDialogPresenter> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): FingerprintDialogPresenter {
        val targetScope = getTargetScope(scope)
        // The raw Router instance is cast to Router<SwitipsRoute, RouteContext>; with erased
        // generics only the Router type itself is checked.
        return FingerprintDialogPresenter(
            targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            targetScope.getInstance(AppSchedulers::class.java),
            targetScope.getInstance(FingerprintModel::class.java),
            targetScope.getInstance(PinCodeModel::class.java),
            targetScope.getInstance(AppPreferencesModel::class.java),
            targetScope.getInstance(FingerprintDialogScreen.Params::class.java),
            targetScope.getInstance(ResourceReader::class.java)
        )
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
