/*
 * Builds FirebaseTokenPersistenceImpl with its no-argument constructor for Toothpick and reports
 * no scope annotations, so the target scope is the one passed in.
 */
package ru.ralvodex.switips.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `FirebaseTokenPersistenceImpl$$Factory` : Factory<FirebaseTokenPersistenceImpl> {
    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    /**
     * Ignores the scope, so every call returns a new instance and nothing is shared.
     */
    override fun createInstance(scope: Scope?): FirebaseTokenPersistenceImpl {
        return FirebaseTokenPersistenceImpl()
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
