/*
 * Creates LandingPresenter from the card model, resource reader and schedulers in the requesting
 * scope. Unlike the other presenter factories here, it takes no router, so no cast is needed.
 */
package ru.ralvodex.switips.ui.cards.landing

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.cards.CardModel
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `LandingPresenter$$Factory` : Factory<LandingPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Each call resolves all three dependencies again, since with both flags false the factory
     * caches nothing.
     */
    override fun createInstance(scope: Scope): LandingPresenter {
        val targetScope = getTargetScope(scope)
        return LandingPresenter(
            cardModel = targetScope.getInstance(CardModel::class.java),
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
