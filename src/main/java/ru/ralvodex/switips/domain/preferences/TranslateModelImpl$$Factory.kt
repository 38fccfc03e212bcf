/*
 * Builds TranslateModelImpl for Toothpick: createInstance takes a TranslateRepository and
 * AppSchedulers from the given scope and passes them to the constructor, and the other overrides
 * report no scope or singleton annotation.
 */
package ru.ralvodex.switips.domain.preferences

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repositories.preferences.TranslateRepository

import toothpick.Factory
import toothpick.Scope

class `TranslateModelImpl$$Factory` : toothpick.Factory<TranslateModelImpl> {
    override fun createInstance(scope: Scope?): TranslateModelImpl {
        // The !! throws NullPointerException if Toothpick passes a null scope.
        val repository = scope!!.getInstance(ru.ralvodex.switips.repositories.preferences.TranslateRepository::class.java)
        val schedulers = scope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)

        return TranslateModelImpl(repository, schedulers)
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
