/*
 * The balance screen's contract: a stateless ViewState object, a plain view and an empty renderer.
 */
package ru.ralvodex.switips.ui.payments.balance

import ru.ralvodex.base.ui.mvi.core.MviView

object BalanceSelectedScreen {

    object ViewState
    interface View : MviView<ViewState>
    interface ViewRenderer {
    }
}
