/*
 * Singleton action with no payload, so every emission shares one instance.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

object Failed : ScreenAction()
