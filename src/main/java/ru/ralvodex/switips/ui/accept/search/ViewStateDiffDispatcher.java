package ru.ralvodex.switips.ui.accept.search;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Forwards each accept-search screen state to its renderer, covering the shop list, the
 * highlighted choice, the no-partner event, the register state and the QR-confirmation flag. The
 * first dispatch renders all five parts. Later dispatches re-render a part only when objectsEquals
 * or equals reports that it differs from the previous state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<AcceptSearchScreen.ViewState> {
    public final AcceptSearchScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(AcceptSearchScreen.ViewRenderer renderer) {
      this.renderer = renderer;
    }

    @Override
    public final void dispatch(AcceptSearchScreen.ViewState newData, AcceptSearchScreen.ViewState oldData) {
      boolean firstRender = oldData == null;

      if (firstRender) {
        renderer.renderShops(newData.getShopList());
        renderer.highlightShop(newData.getChoice());
        renderer.showNoFoundPartner(newData.getShowNoFindPartnerEvent());
        renderer.renderRegisterState(newData.getManualRegisterState());
        renderer.showConfirmQr(newData.getNeedConfirmQR());
      } else {
        // The whole list is redrawn only when the list objects are unequal, so a new list that
        // equals the old one triggers no redraw.
        if (!objectsEquals(newData.getShopList(), oldData.getShopList())) {
          renderer.renderShops(newData.getShopList());
        }

        if (!objectsEquals(newData.getChoice(), oldData.getChoice())) {
          renderer.highlightShop(newData.getChoice());
        }

        if (!objectsEquals(newData.getShowNoFindPartnerEvent(), oldData.getShowNoFindPartnerEvent())) {
          renderer.showNoFoundPartner(newData.getShowNoFindPartnerEvent());
        }

        if (!objectsEquals(newData.getManualRegisterState(), oldData.getManualRegisterState())) {
          renderer.renderRegisterState(newData.getManualRegisterState());
        }

        if (!newData.getNeedConfirmQR().equals(oldData.getNeedConfirmQR())) {
          renderer.showConfirmQr(newData.getNeedConfirmQR());
        }

      }
    }

    // Null-safe equality check
    public static final boolean objectsEquals(Object first, Object second) {
      // Returns true when both are null and false when only the first is null; otherwise it defers
      // to first.equals(second). For example, (null, "a") gives false and ("a", "a") gives true.
      return first == null ? second == null : first.equals(second);
    }
}
