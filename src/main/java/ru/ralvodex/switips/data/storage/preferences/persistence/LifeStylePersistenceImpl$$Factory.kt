/*
 * Toothpick factory that builds LifeStylePersistenceImpl from the application Context and the
 * AppPreferences found in the given scope.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import android.content.Context
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class `LifeStylePersistenceImpl$$Factory` : Factory<LifeStylePersistenceImpl> {
    override fun createInstance(scope: Scope): LifeStylePersistenceImpl {
        val targetScope = getTargetScope(scope)
        // The Context is looked up by the ApplicationContext qualifier's class name, so only a
        // Context bound under that name satisfies it.
        val context: Context =
            targetScope.getInstance(Context::class.java, ApplicationContext::class.java.name)
        val preferences: AppPreferences = targetScope.getInstance(AppPreferences::class.java)
        return LifeStylePersistenceImpl(context, preferences)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Neither annotation flag is set, so the factory reports no scope or singleton annotation for
     * the class.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
