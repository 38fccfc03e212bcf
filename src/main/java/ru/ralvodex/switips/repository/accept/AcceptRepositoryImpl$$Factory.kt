/*
 * Toothpick factory for AcceptRepositoryImpl: it resolves the API, the schedulers and the Firebase
 * token persistence from the requesting scope, each by class with no name qualifier, and passes
 * them to the constructor in that order. It declares no scope annotations and targets the scope it
 * was given.
 */
package ru.ralvodex.switips.repository.accept

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence

import toothpick.Factory
import toothpick.Scope

class `AcceptRepositoryImpl$$Factory` : Factory<AcceptRepositoryImpl> {

  override fun createInstance(scope: Scope): AcceptRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(SwitipsApi::class.java, null)
    val param2 = targetScope.getInstance(AppSchedulers::class.java, null)
    val param3 = targetScope.getInstance(FirebaseTokenPersistence::class.java, null)
    return AcceptRepositoryImpl(param1, param2, param3)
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
