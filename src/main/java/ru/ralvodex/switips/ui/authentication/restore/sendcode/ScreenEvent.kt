/*
 * Sealed root for send-code events, separate from the confirm-code package's own hierarchy.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

sealed class ScreenEvent
