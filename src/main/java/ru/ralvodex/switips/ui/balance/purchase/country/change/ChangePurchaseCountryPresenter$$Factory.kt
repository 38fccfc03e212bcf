/*
 * Builds ChangePurchaseCountryPresenter from the purchase country model, router, resource reader,
 * scope and schedulers resolved in the requesting scope. Named arguments tie each lookup to its
 * parameter, whatever order the constructor declares them in.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.ui.balance.purchase.OpenPurchaseCountryController
import ru.ralvodex.switips.ui.balance.purchase.country.change.ChangePurchaseCountryScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `ChangePurchaseCountryPresenter$$Factory` : Factory<ChangePurchaseCountryPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Router is fetched by its raw class and cast without a runtime check of its SwitipsRoute and
     * RouteContext type arguments; the annotation silences that warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ChangePurchaseCountryPresenter {
        // targetScope is the same scope that was passed in, because getTargetScope returns its
        // argument.
        val targetScope = getTargetScope(scope)
        // The presenter also receives a Scope looked up from targetScope, alongside the model it
        // works with.
        return ChangePurchaseCountryPresenter(
            model = targetScope.getInstance(PurchaseCountryModel::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            scope = targetScope.getInstance(Scope::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
