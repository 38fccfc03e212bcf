/*
 * Builds StatusRepositoryImpl for Toothpick by fetching its two repository dependencies from the
 * scope it is given. Both scope-annotation checks return false, so the factory itself keeps no
 * instance. The singleton behaviour comes from the binding in RepositoriesStatusBindings.
 */
package ru.ralvodex.switips.repository.status

import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.profile.ProfileRepository
import toothpick.Factory
import toothpick.Scope

class `StatusRepositoryImpl$$Factory` : Factory<StatusRepositoryImpl> {  override fun createInstance(scope: Scope): StatusRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // A null name asks the scope for the unnamed binding of each class.
    val authenticationRepository = targetScope.getInstance(AuthenticationRepository::class.java, null)
    val profileRepository = targetScope.getInstance(ProfileRepository::class.java, null)
    return StatusRepositoryImpl(authenticationRepository = authenticationRepository, profileRepository = profileRepository)  }

  override fun hasScopeAnnotation(): Boolean {
    return false  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false  }

  /**
   * Returns the requesting scope unchanged, so dependencies resolve from wherever the request came
   * from.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope  }
}
