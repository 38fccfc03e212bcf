/*
 * Event carrying a new code-confirmation state and whether the code was wrong.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ConfirmCodeSmsStateChanged(
    val state: LceStateGeneric<Unit, String>,
    val isWrongCodeError: Boolean
) : ScreenEvent()
