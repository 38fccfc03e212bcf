/*
 * Member injector that fills both lateinit fields of SwitipsFirebaseMessagingService from a
 * Toothpick scope, for the factory and for Toothpick.inject in onCreate.
 */
package ru.ralvodex.switips.domain.notifications.services

import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor
import ru.ralvodex.switips.data.storage.persistence.PushSettingPersistence
import toothpick.MemberInjector
import toothpick.Scope

// Toothpick finds this injector by the "$$MemberInjector" suffix of the class name.
class `SwitipsFirebaseMessagingService$$MemberInjector` : MemberInjector<SwitipsFirebaseMessagingService> {

    override fun inject(target: SwitipsFirebaseMessagingService, scope: Scope) {

        // Both lookups pass a null name, so the scope needs an unnamed binding for each type.
        target.firebaseMessageProcessor = scope.getInstance(FirebaseMessageProcessor::class.java, null)
        target.pushSettingPersistence = scope.getInstance(PushSettingPersistence::class.java, null)
    }
}
