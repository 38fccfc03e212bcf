/*
 * Builds NotificationsModelImpl for Toothpick by taking its repository and schedulers from the
 * scope it is given and passing them to the constructor. No scope annotations are reported, so
 * this factory does not tie the instance to any particular scope. Dependencies are resolved in the
 * scope that was passed in.
 */
package ru.ralvodex.switips.domain.notifications

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick factory for NotificationsModelImpl; located by its class name.
public class `NotificationsModelImpl$$Factory` : Factory<ru.ralvodex.switips.domain.notifications.NotificationsModelImpl> {
  public override fun createInstance(scope: Scope): ru.ralvodex.switips.domain.notifications.NotificationsModelImpl {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // Passing null as the name asks for each dependency's unnamed binding.
    val param_repository: ru.ralvodex.switips.repository.notifications.NotificationsRepository = targetScope.getInstance(ru.ralvodex.switips.repository.notifications.NotificationsRepository::class.java, null) as ru.ralvodex.switips.repository.notifications.NotificationsRepository
    val param_schedulers: ru.ralvodex.base.core.util.AppSchedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java, null) as ru.ralvodex.base.core.util.AppSchedulers
    val injectee : ru.ralvodex.switips.domain.notifications.NotificationsModelImpl = ru.ralvodex.switips.domain.notifications.NotificationsModelImpl(repository = param_repository, schedulers = param_schedulers)
    return injectee
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
