/*
 * Action mapped from skip-button clicks; the presenter then navigates away from this screen.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.description

object Dismissed : ScreenAction()
