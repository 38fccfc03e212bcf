/*
 * The events fed to SessionState.reduce: singleton objects carry no data, while the data classes
 * carry URLs, a session status or an error text.
 */
package com.torlatec.cashback.session.state

import com.torlatec.accessibility.consts.SessionStatus

sealed class Action {

    object ExpandOverlay : Action()
    object ReduceOverlay : Action()
    object PerformAction : Action()
    /**
     * PageChange keeps the session with a new URL, but SiteChange leads to SessionClose in every
     * state that handles it.
     */
    data class PageChange(val oldUrl: String, val newUrl: String) : Action()
    data class SiteChange(val oldUrl: String, val newUrl: String) : Action()
    object CloseSession : Action()
    object SuccessAction : Action()
    data class FailedAction(val error: String) : Action()
    object ToolbarHide : Action()
    object ToolbarShow : Action()

    object OpenAnotherApp : Action()
    data class StartSession(val status: SessionStatus, val url: String) : Action()
    data class Shutdown(val errorMessage: String) : Action()
    object OpenKeyboard : Action()
}
