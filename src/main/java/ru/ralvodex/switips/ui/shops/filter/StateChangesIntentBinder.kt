/*
 * Supplies Mosby MVI intent streams drawn from the presenter's domain models instead of the view,
 * which bind ignores. Each stream is filtered to one kind of state, passed through e and
 * deduplicated with distinctUntilChanged, so equal consecutive values do not reach the view.
 */
package ru.ralvodex.switips.ui.shops.filter

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.switips.domain.location.RefreshLocationStateMapper
import ru.ralvodex.switips.domain.location.RefreshLocationStatePredicate
import ru.ralvodex.switips.domain.location.SelectedLocationModelImpl
import ru.ralvodex.switips.domain.shops.CountStateChangesMapper
import ru.ralvodex.switips.domain.shops.CountStateChangesPredicate
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl

// Variant 0 binds the shops count changes, variant 1 the location refresh state.
class StateChangesIntentBinder<V : MvpView, I>(
    private val variant: Int,
    private val presenter: Any
) : MviBasePresenter.ViewIntentBinder<V, I> {

    /**
     * Presenter and model casts throw ClassCastException for other implementations, other variants
     * throw NullPointerException, and the final cast to Observable<I> is unchecked.
     */
    override fun bind(view: V): Observable<I> = when (variant) {
        1 -> ((presenter as FilterPresenter).selectedLocationModel as SelectedLocationModelImpl)
            .stateChanges
            .filter(RefreshLocationStatePredicate.instance)
            .e(RefreshLocationStateMapper.instance)
            .distinctUntilChanged()

        0 -> ((presenter as FilterPresenter).shopsFilterModel as ShopsFilterModelImpl)
            .run {
                val sharedStates = this
                    .stateChanges
                    .filter(CountStateChangesPredicate())
                    .e(CountStateChangesMapper())
                    .distinctUntilChanged()
                // The deduplicated count stream is handed to the model's toCountChanges, which
                // builds the observable that is returned.
                toCountChanges(sharedStates)
            }

        else -> throw NullPointerException()
    } as Observable<I>
}
