/*
 * Sealed base of the two rate-screen events, letting createEffect match them exhaustively.
 */
package ru.ralvodex.switips.ui.profile.web

sealed class ScreenEvent
