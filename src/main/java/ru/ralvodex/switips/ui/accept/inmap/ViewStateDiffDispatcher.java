/*
 * Pushes each open-in-map screen state to its renderer, calling a render method only for the parts
 * that changed since the previous state. On the first dispatch, with no previous state, all three
 * parts are rendered; after that, each part is compared with equals and rendered again only when
 * it differs.
 */
package ru.ralvodex.switips.ui.accept.inmap;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import kotlin.Unit;

import ru.ralvodex.base.domain.entities.LceStateGeneric;
import ru.ralvodex.switips.ui.accept.ManualRegisterError;

public final class ViewStateDiffDispatcher implements DiffDispatcher<OpenInMapScreen.ViewState> {

    public final OpenInMapScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(OpenInMapScreen.ViewRenderer renderer) {
      this.renderer = renderer;
    }

    @Override
    public final void dispatch(OpenInMapScreen.ViewState newData, OpenInMapScreen.ViewState oldData) {
      // A null previous state marks the first dispatch, which renders everything.
      boolean firstRender = oldData == null;

      if (firstRender) {
        renderer.renderStartSendWithoutPartner(newData.getShowNoFindPartnerEvent());
        renderer.renderManualRegisterState(newData.getManualRegisterState());
        renderer.renderNeedConfirmQr(newData.getNeedConfirmQR());
      } else {

        Unit newEvent = newData.getShowNoFindPartnerEvent();
        Unit oldEvent = oldData.getShowNoFindPartnerEvent();
        // Null-safe comparison: a null event after another null counts as unchanged, while null
        // against non-null in either order counts as a change and is rendered.
        if (newEvent == null ? oldEvent != null : !newEvent.equals(oldEvent)) {
          renderer.renderStartSendWithoutPartner(newData.getShowNoFindPartnerEvent());
        }

        LceStateGeneric<Unit, ManualRegisterError> newState = newData.getManualRegisterState();
        LceStateGeneric<Unit, ManualRegisterError> oldState = oldData.getManualRegisterState();
        if (newState == null ? oldState != null : !newState.equals(oldState)) {
          renderer.renderManualRegisterState(newData.getManualRegisterState());
        }

        if (!newData.getNeedConfirmQR().equals(oldData.getNeedConfirmQR())) {
          renderer.renderNeedConfirmQr(newData.getNeedConfirmQR());
        }
      }
    }
}
