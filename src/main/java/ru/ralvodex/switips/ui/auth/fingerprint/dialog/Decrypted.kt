/*
 * Action holding one string, and data class equality compares only that string.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

data class Decrypted(
  val value: String
) : ScreenAction()
