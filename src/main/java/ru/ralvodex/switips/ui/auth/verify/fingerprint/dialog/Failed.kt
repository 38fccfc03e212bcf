/*
 * A singleton ScreenAction with no payload, compared by identity as an object.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

object Failed : ScreenAction()
