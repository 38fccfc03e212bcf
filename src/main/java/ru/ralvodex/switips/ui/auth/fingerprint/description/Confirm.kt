/*
 * Action the presenter maps from set-button clicks; it opens the fingerprint dialog.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.description

object Confirm : ScreenAction()
