/*
 * Builds CardsPagerPresenter for Toothpick: createInstance asks getTargetScope which scope to use,
 * which returns the given scope unchanged, then fetches each constructor dependency from that
 * scope by class. Both annotation checks return false, so the factory declares no scope binding
 * and no singleton-per-scope rule.
 */
package ru.ralvodex.switips.ui.cards

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

class `CardsPagerPresenter$$Factory` : Factory<CardsPagerPresenter> {

    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Router is looked up by its raw class, so its type arguments cannot be checked at runtime and
     * the cast to Router<SwitipsRoute, RouteContext> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): CardsPagerPresenter {
        val targetScope = getTargetScope(scope)
        return CardsPagerPresenter(
            scope = targetScope.getInstance(Scope::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            cardModel = targetScope.getInstance(CardModel::class.java),
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
