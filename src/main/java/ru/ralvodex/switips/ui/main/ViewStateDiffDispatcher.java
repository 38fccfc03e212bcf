/*
 * Pushes each MainScreen.ViewState to a MainScreen.ViewRenderer, rendering all twelve parts on the
 * first state and afterwards only the parts whose values changed from the previous one. Both
 * branches visit the parts in the same order, screen state first and the manual flag last, so
 * renderer calls keep that relative order.
 */
package ru.ralvodex.switips.ui.main;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Implements diff logic of the dispatcher and calls required view renderer methods
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<MainScreen.ViewState> {

  public final MainScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(MainScreen.ViewRenderer viewRenderer) {
    this.viewRenderer = viewRenderer;
  }

  @Override
  public final void dispatch(MainScreen.ViewState viewState, MainScreen.ViewState oldViewState) {
    // No previous state means the renderer has shown nothing yet, so every part is rendered even
    // if its value is null; viewState is dereferenced in both branches and must not be null.
    if (oldViewState == null) { // init phase
      viewRenderer.showScreenState(viewState.getScreenState());
      viewRenderer.showMainData(viewState.getData());
      viewRenderer.renderDataState(viewState.getDataState());
      viewRenderer.showPromotions(viewState.getPromotions());
      viewRenderer.renderPromotionsState(viewState.getPromotionsState());
      viewRenderer.renderQrCodeSendState(viewState.getQrCodeSendState());
      viewRenderer.showQrInfo(viewState.getQrInfo());
      viewRenderer.renderQrReportState(viewState.getQrReportState());
      viewRenderer.showCode(viewState.getCode());
      viewRenderer.showLink(viewState.getLink());
      viewRenderer.showPurchaseCountry(viewState.getPurchaseCountry());
      viewRenderer.showManual(viewState.isManual());
    } else { // subsequent view diffs

      // Each check skips the renderer when old and new values are equal, so a renderer method runs
      // only when its own part changed; for example, a new code with an unchanged link calls
      // showCode alone.
      if (!areEqual(viewState.getScreenState(), oldViewState.getScreenState())) {
        viewRenderer.showScreenState(viewState.getScreenState());
      }

      if (!areEqual(viewState.getData(), oldViewState.getData())) {
        viewRenderer.showMainData(viewState.getData());
      }

      if (!areEqual(viewState.getDataState(), oldViewState.getDataState())) {
        viewRenderer.renderDataState(viewState.getDataState());
      }

      if (!areEqual(viewState.getPromotions(), oldViewState.getPromotions())) {
        viewRenderer.showPromotions(viewState.getPromotions());
      }

      if (!areEqual(viewState.getPromotionsState(), oldViewState.getPromotionsState())) {
        viewRenderer.renderPromotionsState(viewState.getPromotionsState());
      }

      if (!areEqual(viewState.getQrCodeSendState(), oldViewState.getQrCodeSendState())) {
        viewRenderer.renderQrCodeSendState(viewState.getQrCodeSendState());
      }

      if (!areEqual(viewState.getQrInfo(), oldViewState.getQrInfo())) {
        viewRenderer.showQrInfo(viewState.getQrInfo());
      }

      if (!areEqual(viewState.getQrReportState(), oldViewState.getQrReportState())) {
        viewRenderer.renderQrReportState(viewState.getQrReportState());
      }

      if (!areEqual(viewState.getCode(), oldViewState.getCode())) {
        viewRenderer.showCode(viewState.getCode());
      }

      if (!areEqual(viewState.getLink(), oldViewState.getLink())) {
        viewRenderer.showLink(viewState.getLink());
      }

      if (!areEqual(viewState.getPurchaseCountry(), oldViewState.getPurchaseCountry())) {
        viewRenderer.showPurchaseCountry(viewState.getPurchaseCountry());
      }

      if (!areEqual(viewState.isManual(), oldViewState.isManual())) {
        viewRenderer.showManual(viewState.isManual());
      }
    }
  }

  /**
   * Two nulls match, a null and a non-null do not, and otherwise the first value's equals decides,
   * so types without an equals override compare by identity and re-render whenever a new instance
   * is supplied.
   */
  public static final boolean areEqual(Object o, Object o1) {
    return o == null ? o1 == null : o.equals(o1);
  }
}
