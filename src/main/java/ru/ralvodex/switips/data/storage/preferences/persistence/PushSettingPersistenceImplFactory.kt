/*
 * Toothpick factory that builds a new PushSettingPersistenceImpl on each createInstance call. It
 * takes AppPreferences from the given scope, cast to ScopeImpl. Both annotation flags return
 * false.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

internal class `PushSettingPersistenceImpl$$Factory` : Factory<PushSettingPersistenceImpl> {
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope) = PushSettingPersistenceImpl(
            preferences = (getTargetScope(scope) as ScopeImpl).getInstance(AppPreferences::class.java, null)
    )

}
