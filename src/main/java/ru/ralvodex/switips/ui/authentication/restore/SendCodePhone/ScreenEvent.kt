/*
 * Closed root type for the events of the phone code-sending screen.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

sealed class ScreenEvent
