package ru.ralvodex.switips.ui.balance.balance.details;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Pushes only the changed fields of DetailsBalanceScreen.ViewState to the renderer, so unchanged
 * parts of the screen are not redrawn.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<DetailsBalanceScreen.ViewState> {

    public final DetailsBalanceScreen.ViewRenderer detailsRenderer;

    public ViewStateDiffDispatcher(DetailsBalanceScreen.ViewRenderer detailsRenderer) {
        this.detailsRenderer = detailsRenderer;
    }

    /**
     * With no previous state every field is rendered once, in the same order as the change checks
     * below.
     */
    @Override public final void a(DetailsBalanceScreen.ViewState fresh, DetailsBalanceScreen.ViewState stale) {
        if (stale == null) {
            detailsRenderer.renderFinances(fresh.finances);
            detailsRenderer.renderFinancesState(fresh.financesState);
            detailsRenderer.renderFinanceMonthSummary(fresh.financeMonthSummary);
            detailsRenderer.renderFilter(fresh.financeFilter);
            detailsRenderer.renderClearAdapterData(fresh.clearAdapterData);
        } else {
            if (!areEqual(fresh.finances, stale.finances)) {
                detailsRenderer.renderFinances(fresh.finances);
            }
            if (!areEqual(fresh.financesState, stale.financesState)) {
                detailsRenderer.renderFinancesState(fresh.financesState);
            }
            // Compared directly rather than through areEqual, so fresh.financeMonthSummary must
            // not be null once a previous state exists.
            if (!fresh.financeMonthSummary.equals(stale.financeMonthSummary)) {
                detailsRenderer.renderFinanceMonthSummary(fresh.financeMonthSummary);
            }
            if (!areEqual(fresh.financeFilter, stale.financeFilter)) {
                detailsRenderer.renderFilter(fresh.financeFilter);
            }
            if (!areEqual(fresh.clearAdapterData, stale.clearAdapterData)) {
                detailsRenderer.renderClearAdapterData(fresh.clearAdapterData);
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

}
