/*
 * Payload-free action for an invalidated key, reduced to fatal text.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

object KeyInvalidated : ScreenAction()
