/*
 * Builds SignUpCountryPresenter for Toothpick by fetching each constructor dependency from the
 * given scope and passing them to it by name. The overrides report no scope annotation and no
 * singleton, so the presenter belongs to the scope it is requested from and is not cached there.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "$$Factory" class-name suffix.
class `SignUpCountryPresenter$$Factory` : Factory<SignUpCountryPresenter> {

    override fun createInstance(scope: Scope): SignUpCountryPresenter {
        val authenticationModel = scope.getInstance(AuthenticationModel::class.java)
        val categoriesModel = scope.getInstance(CatalogsModel::class.java)
        // The lookup uses the raw Router class, so this cast is unchecked. A router bound with
        // other type arguments would only fail when the presenter uses it.
        val router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val resourceReader = scope.getInstance(ResourceReader::class.java)
        // The presenter gets whatever Scope instance the scope binds, not the scope argument
        // itself.
        val targetScope = scope.getInstance(Scope::class.java)
        val translateModel = scope.getInstance(TranslateModel::class.java)
        val schedulers = scope.getInstance(AppSchedulers::class.java)

        return SignUpCountryPresenter(
            authenticationModel = authenticationModel,
            catalogsModel = categoriesModel,
            router = router,
            resourceReader = resourceReader,
            scope = targetScope,
            translateModel = translateModel,
            schedulers = schedulers
        )
    }

    override fun hasScopeAnnotation() = false

    /**
     * With no scope annotation, the presenter's target scope is simply the requesting scope.
     */
    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
