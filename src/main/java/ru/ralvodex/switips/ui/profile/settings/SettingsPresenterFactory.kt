/*
 * Builds SettingsPresenter instances for the Toothpick injector by fetching each constructor
 * dependency from the scope it is given. Both annotation checks return false, so the presenter is
 * neither tied to a particular scope nor kept as a singleton in one.
 */
package ru.ralvodex.switips.ui.profile.settings

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick finds this factory by the "$$Factory" suffix of the injected class name.
class `SettingsPresenter$$Factory` : Factory<SettingsPresenter> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * The caller's scope is used as-is, since no scope annotation asks for another.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): SettingsPresenter {
        val targetScope = getTargetScope(scope)
        // Dependencies are fetched by class with no name qualifier, in the presenter's constructor
        // order. The Router result is cast to its generic form because a class token cannot carry
        // type arguments. The cast to ScopeImpl requires that scope implementation.
        return SettingsPresenter((targetScope as ScopeImpl).getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>, targetScope.getInstance(AuthenticationModel::class.java, null), targetScope.getInstance(ProfileModel::class.java, null), targetScope.getInstance(ResourceReader::class.java, null), targetScope.getInstance(AppPreferencesModel::class.java, null), targetScope.getInstance(PinCodeModel::class.java, null), targetScope.getInstance(FingerprintModel::class.java, null), targetScope.getInstance(Scope::class.java, null), targetScope.getInstance(AppSchedulers::class.java, null))
    }
}
