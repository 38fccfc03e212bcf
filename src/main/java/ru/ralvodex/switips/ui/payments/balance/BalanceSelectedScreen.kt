package ru.ralvodex.switips.ui.payments.balance

object BalanceSelectedScreen {

    /**
     * Has no fields, so one instance stands for every state.
     */
    object ViewState
    interface ViewRenderer {
    }
}
