/*
 * Builds a new QRCodePresenter for Toothpick on each createInstance call, fetching every
 * constructor argument from the given scope. It reports no scope annotation and no singleton
 * annotation.
 */
package ru.ralvodex.switips.ui.cards.qrcode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `QRCodePresenter$$Factory` : Factory<QRCodePresenter> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * With no scope annotation, the presenter is built in whichever scope requests it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): QRCodePresenter {
        // Scope is fetched as a bound instance, not taken from the scope argument.
        val toscope = scope.getInstance(Scope::class.java) as Scope
        // Lookup is by raw class, so this cast to Router<SwitipsRoute, RouteContext> is unchecked
        // at runtime.
        val router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val cardModel = scope.getInstance(CardModel::class.java) as CardModel
        val resourceReader = scope.getInstance(ResourceReader::class.java) as ResourceReader
        val schedulers = scope.getInstance(AppSchedulers::class.java) as AppSchedulers
        return QRCodePresenter(toscope, router, cardModel, resourceReader, schedulers)
    }
}
