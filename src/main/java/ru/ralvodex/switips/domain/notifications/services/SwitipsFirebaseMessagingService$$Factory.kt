/*
 * Factory that builds SwitipsFirebaseMessagingService with its no-argument constructor, then fills
 * its fields through the paired member injector, resolving dependencies from the very scope it is
 * given.
 */
package ru.ralvodex.switips.domain.notifications.services

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

// Toothpick finds this factory by the "$$Factory" suffix of the class name.
class `SwitipsFirebaseMessagingService$$Factory` : Factory<SwitipsFirebaseMessagingService> {

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    var memberInjector: MemberInjector<SwitipsFirebaseMessagingService> = `SwitipsFirebaseMessagingService$$MemberInjector`()

    /**
     * The service's fields are lateinit, so it must pass through inject before returning; without
     * that step, both would be left unset.
     */
    override fun createInstance(scope: Scope?): SwitipsFirebaseMessagingService {
        val targetScope = this.getTargetScope(scope)
        val service = SwitipsFirebaseMessagingService()
        memberInjector.inject(service, targetScope)
        return service
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }
}
