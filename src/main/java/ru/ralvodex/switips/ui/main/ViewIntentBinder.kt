/*
 * Binds a model-side state stream to a Mosby intent slot picked by index and ignores the view it
 * is given. Indexes 0 to 5 select, in order, promotions state, balance state, balance state on the
 * UI scheduler, QR report state, purchase country state and refresh-all state. Every result is
 * cast unchecked to Observable<I>.
 */
package ru.ralvodex.switips.ui.main

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable

import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModelImpl
import ru.ralvodex.switips.domain.main.MainModelImpl
import ru.ralvodex.switips.util.DefaultAppSchedulers

class ViewIntentBinder<V : MvpView, I>(
            private val index: Int,
            private val presenter: MainPresenter
        ) : MviBasePresenter.ViewIntentBinder<V, I> {
            @Suppress("UNCHECKED_CAST")
            override fun bind(view: V): Observable<I> {
                // Each branch casts the presenter's models to their Impl classes, so other
                // implementations throw ClassCastException. An index outside 0..5 throws
                // NullPointerException.
                return when (index) {
                    0 -> {
                        (presenter.model as MainModelImpl).promotionsState()
                    }
                    1 -> {
                        (presenter.model as MainModelImpl).balanceState()
                    }
                    // This differs from index 1 only in delivering emissions on the UI scheduler,
                    // which requires the schedulers to be DefaultAppSchedulers.
                    2 -> {
                        (presenter.model as MainModelImpl).balanceState()
                                .observeOn((presenter.schedulers as DefaultAppSchedulers).ui())
                    }
                    // QR report state comes from the balance model held inside the main model, not
                    // from a presenter field.
                    3 -> {
                        ((presenter.model as MainModelImpl).balanceModel as BalanceModelImpl).qrReportState()
                    }
                    4 -> {
                        (presenter.purchaseCountryModel as PurchaseCountryModelImpl).purchaseCountryState()
                    }
                    5 -> {
                        ((presenter.model as MainModelImpl).balanceModel as BalanceModelImpl).refreshAllState()
                    }
                    else -> throw NullPointerException()
                } as Observable<I>
            }
        }
