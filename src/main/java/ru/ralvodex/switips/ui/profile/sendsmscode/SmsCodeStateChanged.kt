/*
 * Screen event that wraps codeState, an LceStateGeneric with Throwable errors.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SmsCodeStateChanged(val codeState : LceStateGeneric<Unit, Throwable>) : ScreenEvent()
