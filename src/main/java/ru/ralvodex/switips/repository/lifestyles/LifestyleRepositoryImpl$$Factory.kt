/*
 * Builds LifestyleRepositoryImpl for Toothpick, resolving the API client and the persistence from
 * the scope it is given.
 */
package ru.ralvodex.switips.repository.lifestyles

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.LifeStylePersistence
import toothpick.Factory
import toothpick.Scope

class `LifestyleRepositoryImpl$$Factory` : Factory<LifestyleRepositoryImpl> {
    /**
     * Returns the requesting scope unchanged, and both flags report no annotation, so this factory
     * ties the instance to no scope.
     */
    override fun getTargetScope(scope: Scope?): Scope? = scope
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): LifestyleRepositoryImpl = LifestyleRepositoryImpl(
            api = scope.getInstance(SwitipsApi::class.java),
            lifeStylePersistence = scope.getInstance(LifeStylePersistence::class.java))
}
