/*
 * View contract for the suggestion screen: an empty ViewState and a View exposing setup clicks.
 */
package ru.ralvodex.switips.ui.auth.pin.pin.suggestion

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface PinSetupSuggestionScreen {

    class ViewState

    interface View : MviView<ViewState> {
        fun setupIntent(): Observable<Unit>
    }
}
