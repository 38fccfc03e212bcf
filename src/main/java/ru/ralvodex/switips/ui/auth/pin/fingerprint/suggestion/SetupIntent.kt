/*
 * Event carrying the cipher built for the newly created fingerprint key.
 */
package ru.ralvodex.switips.ui.auth.pin.fingerprint.suggestion

import javax.crypto.Cipher

data class SetupIntent(
    val cipher: Cipher
) : ScreenEvent()
