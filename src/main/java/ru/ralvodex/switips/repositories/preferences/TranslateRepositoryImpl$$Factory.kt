/*
 * Builds TranslateRepositoryImpl for Toothpick by pulling the API, the translation persistence and
 * the schedulers out of the requesting scope. The other overrides give no target scope of its own
 * and report no scope annotation.
 */
package ru.ralvodex.switips.repositories.preferences

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.TranslatePersistence

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `TranslateRepositoryImpl$$Factory` : Factory<TranslateRepositoryImpl> {
    override fun createInstance(scope: Scope): TranslateRepositoryImpl {
        return TranslateRepositoryImpl(
            api = scope.getInstance(SwitipsApi::class.java),
            translatePersistence = scope.getInstance(TranslatePersistence::class.java),
            schedulers = scope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * false means Toothpick is not asked to keep one instance per scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
