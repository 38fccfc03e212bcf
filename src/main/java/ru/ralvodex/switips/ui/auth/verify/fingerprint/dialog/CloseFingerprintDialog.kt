/*
 * A singleton ScreenAction with no payload, so all uses share one instance.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

object CloseFingerprintDialog : ScreenAction()
