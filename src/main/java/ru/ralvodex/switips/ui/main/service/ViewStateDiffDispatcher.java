/*
 * Forwards the service of a service view state to renderResponse. This happens on the first
 * dispatch with no previous state, and later only when the service differs.
 */
package ru.ralvodex.switips.ui.main.service;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ServiceScreen.ViewState> {
    public final ServiceScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ServiceScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(ServiceScreen.ViewState state,
                  ServiceScreen.ViewState prevState) {
        if (prevState == null) {
            renderer.renderResponse(state.getService());
        } else {
            // Inline null-safe comparison: two null services count as unchanged, and null against
            // a value counts as changed.
            if (!(state.getService() == null ? prevState.getService() == null : state.getService().equals(prevState.getService()))) {
                renderer.renderResponse(state.getService());
            }
        }
    }
}
