/*
 * Toothpick factory that builds PasswordModelImpl by pulling PasswordRepository and AppSchedulers
 * from the scope it is given. It returns that same scope as its target and declares no scope or
 * singleton annotation, so the factory itself ties the created instance to no scope and does not
 * ask Toothpick to reuse it.
 */
package ru.ralvodex.switips.domain.changepass

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.changepassword.PasswordRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick locates this factory by the "$$Factory" class name suffix.
class `PasswordModelImpl$$Factory`: Factory<PasswordModelImpl> {

    override fun getTargetScope(scope: Scope): Scope? {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): PasswordModelImpl {
        val toothpickNonLazyScope = getTargetScope(scope) as ScopeImpl
        return PasswordModelImpl(
            repository = toothpickNonLazyScope.getInstance(PasswordRepository::class.java, null),
            appSchedulers = toothpickNonLazyScope.getInstance(AppSchedulers::class.java, null)
        )
    }
}
