/*
 * Contract shared by the description controller and presenter: the state, the two click intents
 * the view exposes, and the error-dialog hook.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.description

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.authentication.FingerprintModel

/**
 * Contract of the fingerprint feature description screen.
 */
interface FingerprintFeatureDescriptionScreen {
    /**
     * fatalErrorText comes from the presenter's availability check; null means no error.
     */
    data class ViewState(val isFingerprintAvailable: Boolean,
                         val fatalErrorText: String?,
                         val fingerprintModel: FingerprintModel?)

    interface View : MviView<ViewState> {
        fun closeIntent(): Observable<Unit>
        fun confirmIntent(): Observable<Unit>
    }

    interface Renderer {
        fun showErrorDialog(message: String?)
    }
}
