/*
 * Binds a presenter-side stream to a Mosby intent slot chosen by index and ignores the view it is
 * given. Index 0 yields the main model's refresh relay, and index 1 yields the notifications
 * model's state stream.
 */
package ru.ralvodex.switips.ui.main

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable

import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.switips.domain.main.MainModelImpl

class DummyIntentBinder<V : MvpView, I>(
            private val index: Int,
            private val presenter: MainPresenter
        ) : MviBasePresenter.ViewIntentBinder<V, I> {
            @Suppress("UNCHECKED_CAST")
            override fun bind(view: V): Observable<I> {
                // Any index other than 0 or 1 throws NullPointerException. Each branch needs the
                // model's runtime class to match its cast, or a ClassCastException follows.
                return when (index) {
                    0 -> (presenter.model as MainModelImpl).refreshRelay
                    1 -> (presenter.notificationsModel as DummyReactiveModel).observeStates()
                    else -> throw NullPointerException()
                } as Observable<I>
            }
        }
