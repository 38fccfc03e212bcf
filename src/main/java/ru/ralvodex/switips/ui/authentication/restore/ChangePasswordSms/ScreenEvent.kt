/*
 * Sealed root of this screen's events, so when-expressions over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

sealed class ScreenEvent
