/*
 * Toothpick factory for PasswordRepositoryImpl: createInstance looks up a SwitipsApi in the scope
 * from getTargetScope, which is the given scope itself, and passes it to the constructor.
 */
package ru.ralvodex.switips.repository.changepassword

import ru.ralvodex.switips.data.network.SwitipsApi
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PasswordRepositoryImpl$$Factory` : Factory<PasswordRepositoryImpl> {

    override fun createInstance(scope: Scope): PasswordRepositoryImpl {
        val api: SwitipsApi
        // Casting to ScopeImpl throws if the scope is some other Scope implementation.
        api = (getTargetScope(scope) as ScopeImpl).getInstance(SwitipsApi::class.java, null)
        return PasswordRepositoryImpl(api)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
