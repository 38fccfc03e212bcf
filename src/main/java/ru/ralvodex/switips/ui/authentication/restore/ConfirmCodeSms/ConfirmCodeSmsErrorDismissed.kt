/*
 * Screen event with no data, marking that an error was dismissed.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

class ConfirmCodeSmsErrorDismissed : ScreenEvent()
