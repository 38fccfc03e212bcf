/*
 * Adapts a Kotlin function from view to observable into Mosby's ViewIntentBinder, returning the
 * stream the function yields for the bound view.
 */
package ru.ralvodex.switips.ui.main

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

class ViewIntentBinderSam(private val function: Function1<MvpView, Observable<*>>) : MviBasePresenter.ViewIntentBinder<MvpView, Any?> {
    /**
     * The cast is unchecked because of type erasure, so element types are not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: MvpView): Observable<Any?> {
        return function(view) as Observable<Any?>
    }
}
