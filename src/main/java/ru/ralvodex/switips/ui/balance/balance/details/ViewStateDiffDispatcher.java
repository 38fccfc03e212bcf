/*
 * Pushes a details balance screen's view state to its renderer, calling a render method only for
 * fields whose value differs from the previous state. dispatch receives a fresh and a stale state.
 * A null stale state means nothing has been drawn yet, so all five fields are rendered in a fixed
 * order. Afterwards each field is compared on its own, so one changed field produces one render
 * call and the others are left alone.
 */
package ru.ralvodex.switips.ui.balance.balance.details;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<DetailsBalanceScreen.ViewState> {

    /**
     * Target of every render call, set once in the constructor and kept for the dispatcher's whole
     * life.
     */
    public final DetailsBalanceScreen.ViewRenderer detailsRenderer;

    public ViewStateDiffDispatcher(DetailsBalanceScreen.ViewRenderer detailsRenderer) {
        this.detailsRenderer = detailsRenderer;
    }

    @Override public final void dispatch(DetailsBalanceScreen.ViewState fresh, DetailsBalanceScreen.ViewState stale) {
        // A null stale state marks the first dispatch, when there is nothing to compare against,
        // so every field is rendered unconditionally, null values included.
        if (stale == null) {
            detailsRenderer.renderFinances(fresh.getFinances());
            detailsRenderer.renderFinancesState(fresh.getFinancesState());
            detailsRenderer.renderFinanceMonthSummary(fresh.getFinanceMonthSummary());
            detailsRenderer.renderFilter(fresh.getFinanceFilter());
            detailsRenderer.renderClearAdapterData(fresh.getClearAdapterData());
        } else {
            // Each later check is independent of the others, so several fields changing at once
            // produce several render calls in this order.
            if (!areEqual(fresh.getFinances(), stale.getFinances())) {
                detailsRenderer.renderFinances(fresh.getFinances());
            }
            if (!areEqual(fresh.getFinancesState(), stale.getFinancesState())) {
                detailsRenderer.renderFinancesState(fresh.getFinancesState());
            }
            // Compared directly rather than through areEqual, so fresh.getFinanceMonthSummary() must
            // not be null once a previous state exists.
            if (!fresh.getFinanceMonthSummary().equals(stale.getFinanceMonthSummary())) {
                detailsRenderer.renderFinanceMonthSummary(fresh.getFinanceMonthSummary());
            }
            if (!areEqual(fresh.getFinanceFilter(), stale.getFinanceFilter())) {
                detailsRenderer.renderFilter(fresh.getFinanceFilter());
            }
            if (!areEqual(fresh.getClearAdapterData(), stale.getClearAdapterData())) {
                detailsRenderer.renderClearAdapterData(fresh.getClearAdapterData());
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        // Two nulls count as equal and a single null as unequal; otherwise first.equals(second)
        // decides, e.g. areEqual(null, null) is true and areEqual(null, x) is false for any
        // non-null x.
        return first == null ? second == null : first.equals(second);
    }

}
