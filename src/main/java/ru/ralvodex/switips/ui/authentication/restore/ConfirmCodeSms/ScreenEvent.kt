/*
 * Closed root type for all events of the SMS code confirmation screen.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

sealed class ScreenEvent
