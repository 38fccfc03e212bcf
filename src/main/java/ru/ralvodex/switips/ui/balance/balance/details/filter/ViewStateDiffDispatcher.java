/*
 * Drives the filter details screen's renderer from successive view states: the not-yet-applied
 * bonus type and date range, and the date picker flag. The first dispatch, with stale null,
 * applies all three. Later dispatches compare each field through areEqual and call the matching
 * renderer method for each field that differs.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Renders the bonus type, date range and date picker fields of FilterDetailsScreen.ViewState only when they
 * change.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<FilterDetailsScreen.ViewState> {

    /**
     * Receives the select, render and show calls; fixed at construction.
     */
    public final FilterDetailsScreen.ViewRenderer filterRenderer;

    public ViewStateDiffDispatcher(FilterDetailsScreen.ViewRenderer filterRenderer) {
        this.filterRenderer = filterRenderer;
    }

    @Override public final void dispatch(FilterDetailsScreen.ViewState fresh, FilterDetailsScreen.ViewState stale) {
        // First dispatch: the pending selections and the picker flag are pushed even when null,
        // because there is no earlier state to compare with.
        if (stale == null) {
            filterRenderer.selectBonusType(fresh.getBonusTypeNotApply());
            filterRenderer.renderDateRange(fresh.getSelectedDateNotApply());
            filterRenderer.showDatePicker(fresh.getFilterDialogShow());
        } else {
            // Checks run in the same order as the initial render, so a change to both bonus type
            // and date range calls selectBonusType before renderDateRange.
            if (!areEqual(fresh.getBonusTypeNotApply(), stale.getBonusTypeNotApply())) {
                filterRenderer.selectBonusType(fresh.getBonusTypeNotApply());
            }
            if (!areEqual(fresh.getSelectedDateNotApply(), stale.getSelectedDateNotApply())) {
                filterRenderer.renderDateRange(fresh.getSelectedDateNotApply());
            }
            // A dialog value equal to the previous one does not call showDatePicker again.
            if(!areEqual(fresh.getFilterDialogShow(), stale.getFilterDialogShow())) {
                filterRenderer.showDatePicker(fresh.getFilterDialogShow());
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        // Example: areEqual(null, null) is true, so a date range that stays null produces no
        // renderDateRange call.
        return first == null ? second == null : first.equals(second);
    }
}
