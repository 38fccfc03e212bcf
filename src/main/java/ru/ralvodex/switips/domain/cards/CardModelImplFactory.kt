/*
 * Creates CardModelImpl instances for Toothpick by pulling its two dependencies from the scope it
 * is given.
 */
package ru.ralvodex.switips.domain.cards

import ru.ralvodex.switips.repository.cards.CardRepository
import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CardModelImpl$$Factory` : Factory<CardModelImpl> {
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope
    override fun createInstance(scope: Scope): CardModelImpl {
        // getInstance is called on ScopeImpl with a null name, so the unnamed bindings of
        // CardRepository and AppSchedulers are used.
        val target = getTargetScope(scope) as ScopeImpl
        return CardModelImpl(
            repository = target.getInstance(
                CardRepository::class.java,
                null
            ),
            appSchedulers = target.getInstance(
                AppSchedulers::class.java,
                null
            )
        )
    }
}
