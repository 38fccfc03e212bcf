/*
 * Builds a PinEnterPresenter for Toothpick by resolving each constructor dependency from the scope
 * it is given. Each lookup uses the dependency's class and a null name, and the Router is cast to
 * the SwitipsRoute form the presenter expects, a cast whose type arguments the runtime cannot
 * check.
 */
package pin.enter

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import toothpick.Factory
import toothpick.Scope

class `PinEnterPresenter$$Factory` : Factory<PinEnterPresenter> {

    override fun createInstance(scope: Scope): PinEnterPresenter {
        val targetScope = getTargetScope(scope)
        return  PinEnterPresenter(
            router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            pinCodeModel = targetScope.getInstance(PinCodeModel::class.java, null),
            fingerprintModel = targetScope.getInstance(FingerprintModel::class.java, null),
            authModel = targetScope.getInstance(AuthenticationModel::class.java, null),
            prefsModel = targetScope.getInstance(AppPreferencesModel::class.java, null),
            resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    /**
     * Lookups happen in the scope passed in, with no other scope chosen.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Both annotation checks answer false, so the factory declares no singleton or scope binding
     * for the presenter.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
