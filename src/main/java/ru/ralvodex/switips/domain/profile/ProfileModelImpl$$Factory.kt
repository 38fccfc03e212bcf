/*
 * Builds a ProfileModelImpl for Toothpick by resolving the profile, authentication and
 * push-setting repositories plus AppSchedulers, each by its class, from one scope. Toothpick calls
 * createInstance, which first asks getTargetScope where to resolve dependencies and then passes
 * the four lookups to the constructor by name. Both annotation flags return false, marking the
 * class as neither scoped nor a scope singleton, so this factory keeps no instance of its own.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepository

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the "$$Factory" class name suffix
class `ProfileModelImpl$$Factory` : Factory<ProfileModelImpl> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): ProfileModelImpl {
        val targetScope = getTargetScope(scope)
        return ProfileModelImpl(
            profileRepository = targetScope.getInstance(ProfileRepository::class.java),
            authRepository = targetScope.getInstance(AuthenticationRepository::class.java),
            pushSettingRepository = targetScope.getInstance(PushSettingRepository::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Dependencies resolve in the requesting scope itself, so each of the four types must be bound
     * there or in a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
