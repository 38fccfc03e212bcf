package ru.ralvodex.switips.ui.balance.balance.details.bymonth;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Forwards to the renderer only those ByMonthBalanceScreen.ViewState fields that differ from the
 * previous state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ByMonthBalanceScreen.ViewState> {

    public final ByMonthBalanceScreen.ViewRenderer byMonthRenderer;

    public ViewStateDiffDispatcher(ByMonthBalanceScreen.ViewRenderer byMonthRenderer) {
        this.byMonthRenderer = byMonthRenderer;
    }

    /**
     * A null stale state means the first emission, so every renderer method runs unconditionally;
     * after that each field is rendered only when areEqual reports a change.
     */
    @Override public final void a(ByMonthBalanceScreen.ViewState fresh, ByMonthBalanceScreen.ViewState stale) {
        if (stale == null) {
            byMonthRenderer.showSummary(fresh.summary);
            byMonthRenderer.showFinancesMonthSummaryState(fresh.financesSummaryState);
            byMonthRenderer.showMonthSummaries(fresh.financesMonthSummaries);
            byMonthRenderer.showFinancesSummaryState(fresh.financesMonthSummaryState);
            byMonthRenderer.showFilter(fresh.financeFilter);
            byMonthRenderer.setClearAdapterData(fresh.clearAdapterData);
        } else {
            if (!areEqual(fresh.summary, stale.summary)) {
                byMonthRenderer.showSummary(fresh.summary);
            }
            if (!areEqual(fresh.financesSummaryState, stale.financesSummaryState)) {
                byMonthRenderer.showFinancesMonthSummaryState(fresh.financesSummaryState);
            }
            if (!areEqual(fresh.financesMonthSummaries, stale.financesMonthSummaries)) {
                byMonthRenderer.showMonthSummaries(fresh.financesMonthSummaries);
            }
            if (!areEqual(fresh.financesMonthSummaryState, stale.financesMonthSummaryState)) {
                byMonthRenderer.showFinancesSummaryState(fresh.financesMonthSummaryState);
            }
            if (!areEqual(fresh.financeFilter, stale.financeFilter)) {
                byMonthRenderer.showFilter(fresh.financeFilter);
            }
            if (!areEqual(fresh.clearAdapterData, stale.clearAdapterData)) {
                byMonthRenderer.setClearAdapterData(fresh.clearAdapterData);
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        // Null equals only null; a non-null first argument delegates to its own equals, so
        // areEqual("x", null) is false.
        return first == null ? second == null : first.equals(second);
    }
}
