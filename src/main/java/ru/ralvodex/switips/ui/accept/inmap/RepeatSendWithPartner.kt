/*
 * A single shared event that asks to resend with a partner.
 */
package ru.ralvodex.switips.ui.accept.inmap

object RepeatSendWithPartner : ScreenEvent()
