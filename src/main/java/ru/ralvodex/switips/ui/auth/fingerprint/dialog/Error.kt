/*
 * Action wrapping a Throwable, whose equality defers to the Throwable's own equals.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

data class Error(
  val error: Throwable
) : ScreenAction()
