/*
 * Toothpick factory that builds PushSettingRepositoryImpl in the scope it is asked from, pulling
 * its persistence and notifications repository from that scope. It reports no scope annotation and
 * no singleton flag, and it constructs a new instance on every createInstance call.
 */
package ru.ralvodex.switips.repository.pushsetting

import ru.ralvodex.switips.data.storage.persistence.PushSettingPersistence
import ru.ralvodex.switips.repository.notifications.NotificationsRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

//generated
class `PushSettingRepositoryImpl$$Factory`: Factory<PushSettingRepositoryImpl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PushSettingRepositoryImpl {
    val targetScope = getTargetScope(scope)
    
    // Both lookups pass a null name, so they use the unqualified binding of each type.
    val persistence = (targetScope as ScopeImpl).getInstance(PushSettingPersistence::class.java, null)
    val notificationsRepository = targetScope.getInstance(NotificationsRepository::class.java, null)
    return PushSettingRepositoryImpl(persistence, notificationsRepository)
  }


  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
