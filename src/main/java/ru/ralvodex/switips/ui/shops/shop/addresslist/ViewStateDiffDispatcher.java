/*
 * Renders an address-list screen from its ViewState. Both the addresses and the load state are
 * drawn on the first dispatch. Afterwards, each is redrawn only when it differs from the previous
 * state.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

public final class ViewStateDiffDispatcher implements DiffDispatcher<AddressListScreen.ViewState> {

    public final AddressListScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(AddressListScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(AddressListScreen.ViewState state, AddressListScreen.ViewState prevState) {
        if (prevState == null) {
            renderer.renderAddresses(state.getAddresses());
            renderer.renderState(state.getState());
            return;
        }
        // Addresses are compared with equals on the current list, which must therefore be
        // non-null; the state below uses Objects.equals and accepts null.
        if (!state.getAddresses().equals(prevState.getAddresses())) {
            renderer.renderAddresses(state.getAddresses());
        }
        if (!Objects.equals(state.getState(), prevState.getState())) {
            renderer.renderState(state.getState());
        }
    }
}
