/*
 * Adapts a lambda into a Mosby MVI ViewIntentBinder so that a presenter can bind intents from a
 * plain function. The result is cast unchecked to Observable<Any>.
 */
package ru.ralvodex.switips.ui.balance.balance

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

class BalancePresenterViewIntentBinder(private val function: (MvpView?) -> Observable<*>) : MviBasePresenter.ViewIntentBinder<MvpView, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: MvpView?): Observable<Any> {
        // The cast only changes the static type, and a non-Observable result fails here. Item
        // types are not checked, so a mismatch shows up later, in the code that consumes the
        // items.
        return function(view) as Observable<Any>
    }
}
