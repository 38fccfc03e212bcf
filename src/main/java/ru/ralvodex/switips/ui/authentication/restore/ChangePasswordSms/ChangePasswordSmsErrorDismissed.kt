/*
 * Screen event type with no members, so it carries no data.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

class ChangePasswordSmsErrorDismissed : ScreenEvent()
