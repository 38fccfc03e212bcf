/*
 * Builds PutPhotoPresenter by looking up the purchase model, a Scope, the router, the resource
 * reader and the schedulers in the requesting scope. Named arguments let the lookups run in a
 * different order from the constructor's parameters, and each is evaluated in the order written
 * here.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.core.util.toBalanceManualRegisterError
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.ui.balance.purchase.register.manual.photo.PutPhotoScreen.View
import ru.ralvodex.switips.ui.balance.purchase.register.manual.photo.PutPhotoScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `PutPhotoPresenter$$Factory` : Factory<PutPhotoPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Only the Router lookup needs a cast: its class literal is raw, so the generic arguments
     * given here are not checked when the cast runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): PutPhotoPresenter {
        // With the identity getTargetScope, every dependency comes from the caller's scope or its
        // parents.
        val targetScope = getTargetScope(scope)
        return PutPhotoPresenter(
            purchaseModel = targetScope.getInstance(PurchaseModel::class.java),
            scope = targetScope.getInstance(Scope::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
