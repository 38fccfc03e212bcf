/*
 * Declares the landing screen's MVI contract: a View that emits two Unit intent streams and
 * renders ViewState, a ViewRenderer with two render callbacks, and an immutable ViewState whose
 * fields all start false or null.
 */
package ru.ralvodex.switips.ui.cards.landing

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

interface LandingScreen {

    interface View : MviView<ViewState> {
        fun gotoOrderIntent(): Observable<Unit>
        fun gotoOrderRenderedIntent(): Observable<Unit>
    }

    interface ViewRenderer {
        fun setOrderUrlUnknown(unknownUrl: Boolean)
        fun showOrderUrl(url: String?)
    }

    data class ViewState(
        val unknownOrderUrl: Boolean = false,
        val orderUrl: String? = null,
        val orderUrlState: LceStateGeneric<Unit, String>? = null,
        val gotoUrl: String? = null
    )
}
