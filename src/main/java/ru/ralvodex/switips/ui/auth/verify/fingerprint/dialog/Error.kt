/*
 * A ScreenAction wrapping a Throwable; data-class equality compares the wrapped Throwable.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

data class Error(val error: Throwable) : ScreenAction()
