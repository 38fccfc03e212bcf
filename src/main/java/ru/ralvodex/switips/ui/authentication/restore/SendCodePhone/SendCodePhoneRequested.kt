/*
 * Event that carries the phone number emitted by the view's send intent.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

data class SendCodePhoneRequested(val phone: String) : ScreenEvent()
