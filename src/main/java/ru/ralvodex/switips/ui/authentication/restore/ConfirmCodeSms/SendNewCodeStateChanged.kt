/*
 * Event carrying the latest state of the new-code request.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SendNewCodeStateChanged(
    val state: LceStateGeneric<String, String>
) : ScreenEvent()
