/*
 * Builds a WithdrawCountryPresenter for the toothpick dependency-injection library by resolving
 * each constructor argument from the given scope. It reports no scope annotation and no singleton
 * annotation. It resolves in the scope it is handed.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `WithdrawCountryPresenter$$Factory` : Factory<WithdrawCountryPresenter> {
    override fun hasScopeAnnotation(): Boolean =
        false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean =
        false

    /**
     * Each dependency is looked up by its class with a null name, so only unnamed bindings match.
     * The Router is fetched as a raw type and cast to the presenter's generic type without any
     * check.
     */
    override fun createInstance(scope: Scope): WithdrawCountryPresenter {
        val targetScope = getTargetScope(scope) as ScopeImpl
        return WithdrawCountryPresenter(
            catalogsModel = targetScope.getInstance(CatalogsModel::class.java, null),
            profileModel = targetScope.getInstance(ProfileModel::class.java, null),
            withdrawModel = targetScope.getInstance(WithdrawModel::class.java, null),
            router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    /**
     * Returns the caller's scope unchanged, so createInstance resolves dependencies there.
     */
    override fun getTargetScope(scope: Scope): Scope =
        scope
}
