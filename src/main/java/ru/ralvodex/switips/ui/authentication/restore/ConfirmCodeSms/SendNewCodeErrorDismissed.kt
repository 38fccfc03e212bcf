/*
 * Event raised when the user dismisses the new-code request error.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

class SendNewCodeErrorDismissed : ScreenEvent()
