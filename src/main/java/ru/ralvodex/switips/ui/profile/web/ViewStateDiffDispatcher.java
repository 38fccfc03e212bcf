/*
 * Satisfies DiffDispatcher for RateScreen state. The constructor keeps no renderer, and dispatch
 * makes no renderer calls for either state.
 */
package ru.ralvodex.switips.ui.profile.web;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<RateScreen.ViewState> {

    public ViewStateDiffDispatcher(RateScreen.ViewRenderer renderer) {}

    public void dispatch(RateScreen.ViewState current, RateScreen.ViewState previous) {

    }
}
