/*
 * Adapts a Kotlin function from an MvpView to an Observable into Mosby's ViewIntentBinder for
 * MviBasePresenter.
 */
package ru.ralvodex.switips.ui.marketplace.products

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

class ViewIntentBinderWrapper : MviBasePresenter.ViewIntentBinder<MvpView, Any> {
    @JvmField
    val function: Function1<MvpView, Observable<Any>>

    constructor(function: Function1<MvpView, Observable<Any>>) {
        this.function = function
    }

    /**
     * Each bind call runs the wrapped function on the given view and returns its Observable as is.
     */
    override fun bind(view: MvpView): Observable<Any> {
        return function.invoke(view)
    }
}
