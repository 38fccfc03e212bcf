/*
 * Event raised when the new-code success message is dismissed.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

class SendNewCodeSuccessDismissed : ScreenEvent()
