/*
 * Action carrying a hint message, reduced into an error state.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

data class Help(val message: String) : ScreenAction()
