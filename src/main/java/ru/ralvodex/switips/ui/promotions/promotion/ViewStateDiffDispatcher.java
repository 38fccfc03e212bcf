/*
 * Maps a single promotion screen state onto nine renderer outputs: opening a goto URL, showing a
 * promocode, error, text promocode, message and shop, and three visibility flags. The first
 * dispatch fires all nine with whatever values the state holds. Later dispatches fire only those
 * whose values changed, keeping the same order.
 */
package ru.ralvodex.switips.ui.promotions.promotion;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PromotionScreen.ViewState> {

  public final PromotionScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(PromotionScreen.ViewRenderer renderer) {
    this.viewRenderer = renderer;
  }

  @Override public final void dispatch(PromotionScreen.ViewState newState, PromotionScreen.ViewState oldState) {
    // With no previous state, openGotoUrl, showError and showMessage run even if the state just
    // carries its initial values.
    if (oldState == null) {
        viewRenderer.openGotoUrl(newState.getGotoUrl());
        viewRenderer.showPromocode(newState.getPromocode());
        viewRenderer.showError(newState.getError());
        viewRenderer.setGetPromocodeVisible(newState.isShowGetPromocode());
        viewRenderer.showTextPromocode(newState.getTextPromocode());
        viewRenderer.showMessage(newState.getMessage());
        viewRenderer.setGotoShopButtonHidden(newState.getHideGotoShopButton());
        viewRenderer.setGotoShopLinkHidden(newState.getHideGotoShopLink());
        viewRenderer.showShop(newState.getShop());
    } else {
      // The URL is opened again only when it differs from the previous one, so re-dispatching a
      // state with the same URL does not open it twice.
      if (!valuesEqual(newState.getGotoUrl(), oldState.getGotoUrl())) {

        viewRenderer.openGotoUrl(newState.getGotoUrl());
      }
      if (!valuesEqual(newState.getPromocode(), oldState.getPromocode())) {

        viewRenderer.showPromocode(newState.getPromocode());
      }
      if (!valuesEqual(newState.getError(), oldState.getError())) {

        viewRenderer.showError(newState.getError());
      }
      // The three visibility flags use != rather than valuesEqual, so they are checked without an
      // equals call.
      if (newState.isShowGetPromocode() != oldState.isShowGetPromocode()) {
        viewRenderer.setGetPromocodeVisible(newState.isShowGetPromocode());
      }
      if (!valuesEqual(newState.getTextPromocode(), oldState.getTextPromocode())) {

        viewRenderer.showTextPromocode(newState.getTextPromocode());
      }
      if (!valuesEqual(newState.getMessage(), oldState.getMessage())) {

        viewRenderer.showMessage(newState.getMessage());
      }
      if (newState.getHideGotoShopButton() != oldState.getHideGotoShopButton()) {
        viewRenderer.setGotoShopButtonHidden(newState.getHideGotoShopButton());
      }
      if (newState.getHideGotoShopLink() != oldState.getHideGotoShopLink()) {
        viewRenderer.setGotoShopLinkHidden(newState.getHideGotoShopLink());
      }
      if (!valuesEqual(newState.getShop(), oldState.getShop())) {

        viewRenderer.showShop(newState.getShop());
      }
    }
  }

  /**
   * Null-safe equality: two nulls are equal, and null against a value is unequal. Otherwise the
   * first value's equals decides.
   */
  public static final boolean valuesEqual(Object val1, Object val2) {
    if (val1 == null) return (val2 == null);
    return val1.equals(val2);
  }
}
