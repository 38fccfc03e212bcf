/*
 * Toothpick factory for ServerConfigRepositoryImpl: it fetches the ServerConfigPersistence from
 * the requesting scope, looked up by class with no name, and hands it to the constructor; it
 * reports no scope annotations.
 */
package ru.ralvodex.switips.repositories.serverconfig

import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

import toothpick.Factory
import toothpick.Scope

class `ServerConfigRepositoryImpl$$Factory` : Factory<ServerConfigRepositoryImpl> {

  override fun createInstance(scope: Scope): ServerConfigRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ServerConfigPersistence::class.java, null)
    return ServerConfigRepositoryImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
