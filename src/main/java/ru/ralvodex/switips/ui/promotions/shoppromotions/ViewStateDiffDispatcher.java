/*
 * Meets the DiffDispatcher contract for the all-shop-promotions screen without rendering anything.
 * The constructor discards the renderer, and dispatch ignores both states.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<AllShopPromotionsScreen.ViewState> {

  public ViewStateDiffDispatcher(AllShopPromotionsScreen.ViewRenderer renderer) {
  }

  @Override public final void dispatch(AllShopPromotionsScreen.ViewState newState, AllShopPromotionsScreen.ViewState oldState) {
    // Nothing to render.
  }
}
