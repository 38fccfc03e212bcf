/*
 * Builds LifestyleModelImpl for Toothpick by fetching its two dependencies from the given scope.
 */
package ru.ralvodex.switips.domain.lifestyle

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.lifestyles.LifestyleRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the class name "<injected class>$$Factory".
class `LifestyleModelImpl$$Factory` : Factory<LifestyleModelImpl> {
    /**
     * Both flags are false, so the factory reports no scope annotation and no singleton
     * annotation.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun createInstance(scope: Scope?): LifestyleModelImpl {
        // Throws NullPointerException on a null scope.
        scope!!
        val repository = scope.getInstance(LifestyleRepository::class.java)
        val appSchedulers = scope.getInstance(AppSchedulers::class.java)
        return LifestyleModelImpl(repository, appSchedulers)
    }
}
