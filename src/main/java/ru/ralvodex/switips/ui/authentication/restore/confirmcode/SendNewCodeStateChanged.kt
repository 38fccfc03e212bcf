/*
 * Event wrapping the latest send-new-code state, whose content and error are both strings.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SendNewCodeStateChanged(val state: LceStateGeneric<String, String>) : ScreenEvent()
