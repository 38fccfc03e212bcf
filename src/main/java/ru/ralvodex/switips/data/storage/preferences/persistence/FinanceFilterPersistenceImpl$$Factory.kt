/*
 * Builds FinanceFilterPersistenceImpl for Toothpick. It resolves the unnamed AppPreferences and
 * AppSchedulers bindings from the scope it is given, and reports no scope or singleton annotation.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class `FinanceFilterPersistenceImpl$$Factory` : Factory<FinanceFilterPersistenceImpl> {
    override fun createInstance(scope: Scope): FinanceFilterPersistenceImpl = getTargetScope(scope).let { scope: Scope ->
        FinanceFilterPersistenceImpl(scope.getInstance(AppPreferences::class.java, null), scope.getInstance(AppSchedulers::class.java, null))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
