/*
 * Makes a NotificationManagerProvider from the application Context held in the asking scope.
 */
package ru.ralvodex.switips.modules

import android.content.Context
import ru.ralvodex.base.core.annotations.ApplicationContext
import toothpick.Factory
import toothpick.Scope

class `NotificationManagerProvider$$Factory` : Factory<NotificationManagerProvider> {
    /**
     * The Context is requested under the ApplicationContext annotation's class name, so only a
     * binding registered with that name matches.
     */
    override fun createInstance(scope: Scope): NotificationManagerProvider =
        NotificationManagerProvider(scope.getInstance(Context::class.java, ApplicationContext::class.java.name))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
