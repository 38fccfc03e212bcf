/*
 * Single action for an invalidated key; it sets fatal error text.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

object KeyInvalidated: ScreenAction()
