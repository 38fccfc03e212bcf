/*
 * Toothpick factory that builds a ConfigModelImgl by pulling its ConfigRepository from the
 * requesting scope. Both annotation flags report false and the target scope is returned unchanged,
 * so Toothpick treats the type as unscoped.
 */
package ru.ralvodex.switips.domain.preferences

import ru.ralvodex.switips.repositories.preferences.ConfigRepository

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the "$$Factory" class name suffix.
class `ConfigModelImgl$$Factory` : Factory<ConfigModelImgl> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * The repository is resolved at creation time, so ConfigRepository must already be bound in
     * this scope or one of its ancestors, or the lookup fails.
     */
    override fun createInstance(scope: Scope) = ConfigModelImgl(
        repository = scope.getInstance(ConfigRepository::class.java)
    )

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
