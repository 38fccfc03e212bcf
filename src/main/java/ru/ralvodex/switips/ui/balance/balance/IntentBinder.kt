/*
 * Binds one of the presenter's model state streams as a Mosby MVI intent, chosen by an integer
 * index fixed at construction. bind casts the untyped presenter to BalancePresenter. It then casts
 * the chosen model to its Impl class to reach state streams the model interface does not expose,
 * and returns that stream cast to Observable of I.
 */
package ru.ralvodex.switips.ui.balance.balance

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable

import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModelImpl
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl

class IntentBinder<V : MvpView, I>(
    private val index: Int,
    private val presenter: Any
) : MviBasePresenter.ViewIntentBinder<V, I> {

    // the index selects which model stream is bound as an intent
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: V): Observable<I> {
        // Index 0 gives purchase-country state. Indexes 1 to 5 give the balance model's
        // refresh-all, balance, orders, vouchers and operations streams. Index 6 gives withdraw
        // state, and any other index throws. A model that is not the Impl class fails with
        // ClassCastException.
        return when (index) {
            0 -> (presenter as BalancePresenter).purchaseCountryModel
                .let { it as PurchaseCountryModelImpl }
                .purchaseCountryState()
            1 -> (presenter as BalancePresenter).balanceModel
                .let { it as BalanceModelImpl }
                .refreshAllState()
            2 -> (presenter as BalancePresenter).balanceModel
                .let { it as BalanceModelImpl }
                .balanceState()
            3 -> (presenter as BalancePresenter).balanceModel
                .let { it as BalanceModelImpl }
                .ordersState()
            4 -> (presenter as BalancePresenter).balanceModel
                .let { it as BalanceModelImpl }
                .vouchersState()
            5 -> (presenter as BalancePresenter).balanceModel
                .let { it as BalanceModelImpl }
                .operationsState()
            6 -> (presenter as BalancePresenter).withdrawModel
                .let { it as WithdrawModelImpl }
                .withdrawState()
            else -> throw NullPointerException()
        } as Observable<I>
    }
}
