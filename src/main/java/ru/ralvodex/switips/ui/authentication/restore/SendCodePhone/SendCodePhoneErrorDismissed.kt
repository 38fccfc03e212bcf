package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

/**
 * Has no fields; it only marks a dismissed error.
 */
class SendCodePhoneErrorDismissed : ScreenEvent()
