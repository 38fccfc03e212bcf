/*
 * Sends each shops-map state to its renderer, covering bitmaps, the selected shop, the shops LCE
 * state, the filter, the empty-shops flag, the shop count with the city filter, the filter
 * coordinates and the shown shop item. The first dispatch renders everything. Each later dispatch
 * compares with the previous state and re-renders only the changed parts. The count and the city
 * filter share one render call, as do latitude and longitude.
 */
package ru.ralvodex.switips.ui.accept.shops;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ShopsMapScreen2.ViewState> {

  public final ShopsMapScreen2.ViewRenderer renderer;

  public ViewStateDiffDispatcher(ShopsMapScreen2.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override public final void dispatch(
      ShopsMapScreen2.ViewState newData,
      ShopsMapScreen2.ViewState oldData
  ) {
    boolean firstRender = oldData == null;

    if (firstRender) {
      renderer.showBitmaps(newData.getBitmaps());
      renderer.showShop(newData.getShop());
      renderer.showLceState(newData.getShopsState());
      renderer.showFilter(newData.getShopsFilter());
      renderer.showEmptyShops(newData.getEmptyShops());
      renderer.showShopsCount(newData.getShopsCount(), newData.getCityFilter());
      renderer.showFilterCoordinates(newData.getFilterLat(), newData.getFilterLng());
      renderer.showShopItem(newData.getShopItem());
    } else {
      if (!newData.getBitmaps().equals(oldData.getBitmaps())) {
        renderer.showBitmaps(newData.getBitmaps());
      }
      if (!objectsEquals(newData.getShop(), oldData.getShop())) {
        renderer.showShop(newData.getShop());
      }
      if (!objectsEquals(newData.getShopsState(), oldData.getShopsState())) {
        renderer.showLceState(newData.getShopsState());
      }
      if (!objectsEquals(newData.getShopsFilter(), oldData.getShopsFilter())) {
        renderer.showFilter(newData.getShopsFilter());
      }
      if (!newData.getEmptyShops().equals(oldData.getEmptyShops())) {
        renderer.showEmptyShops(newData.getEmptyShops());
      }
      // A change in either value re-renders both, so the renderer always gets the current count
      // and city filter together. For example, if only the city filter changes, the unchanged
      // count is still passed.
      if (!objectsEquals(newData.getShopsCount(), oldData.getShopsCount())
          || !objectsEquals(newData.getCityFilter(), oldData.getCityFilter())) {
        renderer.showShopsCount(newData.getShopsCount(), newData.getCityFilter());
      }
      // Latitude and longitude are checked as a pair, so a change in just one of them still sends
      // both coordinates.
      if (!objectsEquals(newData.getFilterLat(), oldData.getFilterLat())
          || !objectsEquals(newData.getFilterLng(), oldData.getFilterLng())) {
        renderer.showFilterCoordinates(newData.getFilterLat(), newData.getFilterLng());
      }
      if (!objectsEquals(newData.getShopItem(), oldData.getShopItem())) {
        renderer.showShopItem(newData.getShopItem());
      }
    }
  }

  // Null-safe equality check
  public static final boolean objectsEquals(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }
}
