/*
 * Toothpick factory that creates a PromotionRepositoryImpl from the PromotionPersistence,
 * SwitipsApi and AppSchedulers bound in the requesting scope.
 */
package ru.ralvodex.switips.repository.promotions

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence
import toothpick.Factory
import toothpick.Scope

class `PromotionRepositoryImpl$$Factory` : Factory<PromotionRepositoryImpl> {

    override fun createInstance(scope: Scope): PromotionRepositoryImpl {
        val targetScope = getTargetScope(scope)
        return PromotionRepositoryImpl(
            persistence = targetScope.getInstance(PromotionPersistence::class.java),
            api = targetScope.getInstance(SwitipsApi::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Dependencies are resolved from the incoming scope itself, so all three must be bound there
     * or in a parent.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With neither flag set, each createInstance call yields a separate repository, and relays are
     * not shared between injections.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
