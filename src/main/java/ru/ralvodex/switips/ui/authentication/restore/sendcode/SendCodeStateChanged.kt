/*
 * Event carrying the latest LCE state of the send-code request.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SendCodeStateChanged(
    val state: LceStateGeneric<String, String>
) : ScreenEvent()
