package ru.ralvodex.switips.ui.location

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.location.SelectedLocationModelImpl

class SelectedLocationBinder<V : MvpView, I>(
    private val mode: Int,
    private val presenter: LocationPresenter
) : (LocationScreen.View) -> Observable<LceStateGeneric<Unit, Throwable>> {
    /**
     * Mode 0 streams updateSelectedLocationState, mode 1 updateSelectedLocationAndNearOffState;
     * any other mode throws NullPointerException.
     */
    override fun invoke(view: LocationScreen.View): Observable<LceStateGeneric<Unit, Throwable>> = when (mode) {
        0 -> (presenter.selectedLocationmodel as SelectedLocationModelImpl)
                .updateSelectedLocationState()
        1 -> (presenter.selectedLocationmodel as SelectedLocationModelImpl)
                .updateSelectedLocationAndNearOffState()
        else -> throw NullPointerException()
    }
}
