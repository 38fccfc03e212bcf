/*
 * Toothpick factory that resolves the API, the four card persistences and the authentication
 * persistence from the scope, each by class with a null name. It passes them to CardRepositoryImpl
 * in constructor order.
 */
package ru.ralvodex.switips.repository.cards

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.Card2Persistence
import ru.ralvodex.switips.data.storage.persistence.CardOrder2Persistence
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence
import ru.ralvodex.switips.data.storage.persistence.CardPersistence

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CardRepositoryImpl$$Factory`: Factory<CardRepositoryImpl>{

    override fun createInstance(scope: Scope): CardRepositoryImpl {
        // getTargetScope returns the given scope, so every lookup hits that same scope. The cast
        // means the scope must be a ScopeImpl, or a ClassCastException is thrown.
        val api = (getTargetScope(scope) as ScopeImpl).getInstance(SwitipsApi::class.java, null)
        val cardPersistence= (getTargetScope(scope) as ScopeImpl).getInstance(CardPersistence::class.java, null)
        val cardOrderPersistence= (getTargetScope(scope) as ScopeImpl).getInstance(CardOrderPersistence::class.java, null)
        val card2Persistence= (getTargetScope(scope) as ScopeImpl).getInstance(Card2Persistence::class.java, null)
        val cardOrder2Persistence= (getTargetScope(scope) as ScopeImpl).getInstance(CardOrder2Persistence::class.java, null)
        val authenticationPersistence = (getTargetScope(scope) as ScopeImpl).getInstance(AuthenticationPersistence::class.java, null)
        // Arguments follow the constructor's parameter order. All six have distinct types, so a
        // swapped pair fails to compile rather than wiring the wrong dependency.
        return CardRepositoryImpl(api, cardPersistence, cardOrderPersistence, card2Persistence, cardOrder2Persistence,authenticationPersistence)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Both annotation checks return false, so the factory declares no scope or singleton binding
     * of its own.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }


}
