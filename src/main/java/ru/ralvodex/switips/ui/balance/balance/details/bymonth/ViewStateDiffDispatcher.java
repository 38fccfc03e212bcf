/*
 * Forwards a by-month balance screen's view state to its renderer, showing only what changed since
 * the previous state. On the first dispatch, when stale is null, all six fields are shown in
 * order: the summary and its state, the month summaries and their state, the filter and the
 * clear-adapter value. On later dispatches every field goes through the null-safe areEqual check
 * independently. The renderer therefore gets one call per changed field and none for unchanged
 * ones.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ByMonthBalanceScreen.ViewState> {

    /**
     * Receives all show calls; fixed at construction.
     */
    public final ByMonthBalanceScreen.ViewRenderer byMonthRenderer;

    public ViewStateDiffDispatcher(ByMonthBalanceScreen.ViewRenderer byMonthRenderer) {
        this.byMonthRenderer = byMonthRenderer;
    }

    @Override public final void dispatch(ByMonthBalanceScreen.ViewState fresh, ByMonthBalanceScreen.ViewState stale) {
        // Without a previous state every field is shown, so the renderer starts from a complete
        // picture even where values are null.
        if (stale == null) {
            byMonthRenderer.showSummary(fresh.getSummary());
            byMonthRenderer.showFinancesSummaryState(fresh.getFinancesSummaryState());
            byMonthRenderer.showMonthSummaries(fresh.getFinancesMonthSummaries());
            byMonthRenderer.showFinancesMonthSummaryState(fresh.getFinancesMonthSummaryState());
            byMonthRenderer.showFilter(fresh.getFinanceFilter());
            // The clear-adapter value goes through setClearAdapterData rather than a show method,
            // but follows the same first-render and changed-only rules as the other fields.
            byMonthRenderer.setClearAdapterData(fresh.getClearAdapterData());
        } else {
            if (!areEqual(fresh.getSummary(), stale.getSummary())) {
                byMonthRenderer.showSummary(fresh.getSummary());
            }
            if (!areEqual(fresh.getFinancesSummaryState(), stale.getFinancesSummaryState())) {
                byMonthRenderer.showFinancesSummaryState(fresh.getFinancesSummaryState());
            }
            // Whether a replacement collection with the same contents triggers showMonthSummaries
            // depends on the equals of the summaries' type.
            if (!areEqual(fresh.getFinancesMonthSummaries(), stale.getFinancesMonthSummaries())) {
                byMonthRenderer.showMonthSummaries(fresh.getFinancesMonthSummaries());
            }
            if (!areEqual(fresh.getFinancesMonthSummaryState(), stale.getFinancesMonthSummaryState())) {
                byMonthRenderer.showFinancesMonthSummaryState(fresh.getFinancesMonthSummaryState());
            }
            if (!areEqual(fresh.getFinanceFilter(), stale.getFinanceFilter())) {
                byMonthRenderer.showFilter(fresh.getFinanceFilter());
            }
            if (!areEqual(fresh.getClearAdapterData(), stale.getClearAdapterData())) {
                byMonthRenderer.setClearAdapterData(fresh.getClearAdapterData());
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        // Worked cases: (null, null) gives true, (null, "a") gives false, and ("a", "a") gives
        // "a".equals("a"), which is true.
        return first == null ? second == null : first.equals(second);
    }
}
