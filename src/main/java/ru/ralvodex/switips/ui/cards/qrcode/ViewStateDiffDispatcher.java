/*
 * Implements DiffDispatcher for the QR code screen's view state, but dispatch has an empty body,
 * so it renders nothing.
 */
package ru.ralvodex.switips.ui.cards.qrcode;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<QRCodeScreen.ViewState> {

    public ViewStateDiffDispatcher(QRCodeScreen.ViewRenderer renderer) {}

    public final void dispatch(QRCodeScreen.ViewState newState, QRCodeScreen.ViewState previousState) {
    }
}
