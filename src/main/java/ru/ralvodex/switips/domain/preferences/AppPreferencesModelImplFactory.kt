/*
 * Creates AppPreferencesModelImpl from the AppPreferencesRepository found in the given scope,
 * which getTargetScope returns unchanged. The scope must be a non-null ScopeImpl for the cast to
 * succeed; with no scope annotations, instance sharing is left to the binding.
 */
package ru.ralvodex.switips.domain.preferences

import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `AppPreferencesModelImpl$$Factory` : Factory<AppPreferencesModelImpl> {
    override fun createInstance(scope: Scope?): AppPreferencesModelImpl {
        val repository = (getTargetScope(scope) as ScopeImpl).getInstance(AppPreferencesRepository::class.java, null)
        return AppPreferencesModelImpl(repository)
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
