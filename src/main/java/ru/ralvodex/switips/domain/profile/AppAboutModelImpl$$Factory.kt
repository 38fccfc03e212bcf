/*
 * Builds AppAboutModelImpl instances for Toothpick, taking the profile repository and schedulers
 * from the requesting scope. The flags below report no scope annotation, so this factory pins each
 * new instance to no particular scope.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.profile.ProfileRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

@Suppress("RedundantVisibilityModifier")
public class `AppAboutModelImpl$$Factory` : Factory<AppAboutModelImpl> {
    override public fun createInstance(scope: Scope): AppAboutModelImpl {
        val targetScope = getTargetScope(scope) as ScopeImpl
        // A null name selects the unnamed binding of each type.
        return AppAboutModelImpl (targetScope.getInstance(ProfileRepository::class.java, null),
        targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    override public fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override public fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override public fun hasScopeAnnotation(): Boolean {
        return false
    }
}
