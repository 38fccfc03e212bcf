package ru.ralvodex.switips.ui.balance.balance.details.filter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Renders the filter, title and dialog fields of FilterDetailsScreen.ViewState only when they
 * change.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<FilterDetailsScreen.ViewState> {

    public final FilterDetailsScreen.ViewRenderer filterRenderer;

    public ViewStateDiffDispatcher(FilterDetailsScreen.ViewRenderer filterRenderer) {
        this.filterRenderer = filterRenderer;
    }

    @Override public final void dispatch(FilterDetailsScreen.ViewState fresh, FilterDetailsScreen.ViewState stale) {
        // First state: all three fields are rendered, even if null.
        if (stale == null) {
            filterRenderer.renderFilter(fresh.getFilter());
            filterRenderer.renderTitle(fresh.getTitle());
            filterRenderer.renderDialog(fresh.getShowDialog());
        } else {
            if (!areEqual(fresh.getFilter(),     stale.getFilter())) {
                filterRenderer.renderFilter(fresh.getFilter());
            }
            if (!areEqual(fresh.getTitle(),      stale.getTitle())) {
                filterRenderer.renderTitle(fresh.getTitle());
            }
            // A dialog value equal to the previous one does not call renderDialog again.
            if(!areEqual(fresh.getShowDialog(),  stale.getShowDialog())) {
                filterRenderer.renderDialog(fresh.getShowDialog());
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
