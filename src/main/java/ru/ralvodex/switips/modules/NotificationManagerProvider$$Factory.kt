package ru.ralvodex.switips.modules

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `NotificationManagerProvider$$Factory` : Factory<NotificationManagerProvider> {

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): NotificationManagerProvider =
    NotificationManagerProvider(scope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))

  override fun getTargetScope(scope: Scope): Scope = scope
}
