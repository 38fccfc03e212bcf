/*
 * Screen contract: the state holds the cipher to register, which stays null until setup runs, and
 * the view exposes setup requests as a stream.
 */
package ru.ralvodex.switips.ui.auth.pin.fingerprint.suggestion

import io.reactivex.Observable
import javax.crypto.Cipher
import ru.ralvodex.base.ui.mvi.core.MviView

interface FingerprintSetupSuggestionScreen {
    data class ViewState(
        val registerFingerCipher: Cipher? = null
    )
    interface View: MviView<ViewState> {
        fun setupIntent(): Observable<Unit>
    }
}
