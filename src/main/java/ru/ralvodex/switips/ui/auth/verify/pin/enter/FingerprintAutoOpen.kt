/*
 * Screen action that carries a single enable flag as its payload.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

 data class FingerprintAutoOpen(val enable: Boolean): ScreenAction()
