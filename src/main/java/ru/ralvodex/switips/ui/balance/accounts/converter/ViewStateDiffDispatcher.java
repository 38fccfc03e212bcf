/*
 * Calls render with the from/to value on the first dispatch, when oldState is null, and afterwards
 * only when it changed. Two nulls count as unchanged, and null against a value in either direction
 * counts as a change.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<ConverterScreen.ViewState> {

    public final ConverterScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ConverterScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(ConverterScreen.ViewState state,
                        ConverterScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.render(state.getFromTo());
        } else if (state.getFromTo() != null ? !state.getFromTo().equals(oldState.getFromTo()) : oldState.getFromTo() != null) {
            renderer.render(state.getFromTo());
        }
    }
}
