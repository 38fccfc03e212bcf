/*
 * Action carrying a fingerprint hint, shown as a non-fatal error.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

data class Help(val message: String) : ScreenAction()
