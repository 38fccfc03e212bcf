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

    @Override public final void a(FilterDetailsScreen.ViewState fresh, FilterDetailsScreen.ViewState stale) {
        // First state: all three fields are rendered, even if null.
        if (stale == null) {
            filterRenderer.renderFilter(fresh.filter);
            filterRenderer.renderTitle(fresh.title);
            filterRenderer.renderDialog(fresh.showDialog);
        } else {
            if (!areEqual(fresh.filter,     stale.filter)) {
                filterRenderer.renderFilter(fresh.filter);
            }
            if (!areEqual(fresh.title,      stale.title)) {
                filterRenderer.renderTitle(fresh.title);
            }
            // A dialog value equal to the previous one does not call renderDialog again.
            if(!areEqual(fresh.showDialog,  stale.showDialog)) {
                filterRenderer.renderDialog(fresh.showDialog);
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
