/*
 * Defines the contract for the about screen: the state the presenter emits, and the Unit-valued
 * intent streams the view exposes for user actions.
 */
package ru.ralvodex.switips.ui.profile.about

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.Language

object AppAboutScreen {

    /**
     * openLink holds a URL waiting to be opened and is reset to null after the view reports it
     * opened.
     */
    data class ViewState(
        val version: String,
        val openLink: String?,
        val language: Language?
    )

    interface ViewRenderer {
        fun showVersion(version: String)

        fun showOpenLink(link: String?)
    }

    /**
     * Each intent method returns a stream that emits Unit once per user action.
     */
    interface View : MviView<ViewState> {
        fun backIntent(): Observable<Unit>

        fun licenseAgreementIntent(): Observable<Unit>

        fun promotionRulesIntent(): Observable<Unit>

        fun sublicenseAgreementIntent(): Observable<Unit>

        fun contractIntent(): Observable<Unit>

        fun openedLinkIntent(): Observable<Unit>
    }
}
