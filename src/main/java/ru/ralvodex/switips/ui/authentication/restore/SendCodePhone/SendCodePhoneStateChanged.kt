/*
 * Event that wraps the send-code state after the presenter has mapped its error to a UI message.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SendCodePhoneStateChanged(val state: LceStateGeneric<String, String>) : ScreenEvent()
