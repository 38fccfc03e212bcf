/*
 * Event with no data, signalling that the confirm-code error was dismissed.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

internal class ConfirmCodeErrorDismissed : ScreenEvent()
