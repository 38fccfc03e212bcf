/*
 * Applies a promotions filter taken from a view state, with the index choosing which filter is
 * used and where it goes.
 */
package unnamed

import kotlin.jvm.functions.Function0

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModelImpl
import ru.ralvodex.switips.ui.promotions.filter.PromotionsFilterPresenter
import ru.ralvodex.switips.ui.promotions.filter.PromotionsFilterScreen

class PromotionsFilterApplier(
    private val caseIndex: Int,
    private val presenter: PromotionsFilterPresenter,
    private val viewState: PromotionsFilterScreen.ViewState
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            // Index 1 sends the applied filter to the relay; when it is null nothing is sent.
            1 -> viewState.promotionsFilter?.let { presenter.filterRelay.accept(it) }
            8 -> {
                // Index 8 stores the pending filter in the model if present, then navigates back
                // even when there is none; back() returns a function that the trailing call runs.
                viewState.notAppliedPromotionsFilter?.let { (presenter.model as PromotionsFilterModelImpl).updateFilter(it) }
                (presenter.router as ConductorAppRouter).back()()
            }
            // All these indexes send the pending, not the applied, filter to the relay, and send
            // nothing when it is null.
            0, 2, 3, 4, 5, 6, 7
            -> viewState.notAppliedPromotionsFilter?.let { presenter.filterRelay.accept(it) }
            else -> throw NullPointerException()
        }
    }
}
