/*
 * Builds FirebaseMessageProcessorProvider from the NotificationManager bound in the asking scope.
 * The factory reports no scope or singleton annotation.
 */
package ru.ralvodex.switips.modules

import android.app.NotificationManager
import toothpick.Factory
import toothpick.Scope

class `FirebaseMessageProcessorProvider$$Factory` : Factory<FirebaseMessageProcessorProvider> {
    /**
     * Uses scope directly, which here equals getTargetScope(scope).
     */
    override fun createInstance(scope: Scope): FirebaseMessageProcessorProvider =
        FirebaseMessageProcessorProvider(scope.getInstance(NotificationManager::class.java))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
