/*
 * Declares a model contract whose single operation sends the push token.
 */
package ru.ralvodex.switips.domain.notifications

import ru.ralvodex.base.domain.core.model.DummyModel

interface NotificationsModel : DummyModel {
    fun sendPushToken()
}
