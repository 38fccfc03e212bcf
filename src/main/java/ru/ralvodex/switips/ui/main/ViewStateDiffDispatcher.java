package ru.ralvodex.switips.ui.main;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Implements diff logic of the dispatcher and calls required view renderer methods
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<MainScreen.ViewState> {

  /**
   * Fixed at construction; every dispatch renders into this same renderer.
   */
  public final MainScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(MainScreen.ViewRenderer viewRenderer) {
    this.viewRenderer = viewRenderer;
  }

  @Override
  public final void a(MainScreen.ViewState viewState, MainScreen.ViewState oldViewState) {
    // With no previous state all twelve renderer calls run once, in the same order the diff branch
    // uses.
    if (oldViewState == null) { // init phase
      viewRenderer.showScreenState(viewState.getScreenState());
      viewRenderer.showMainData(viewState.getData());
      viewRenderer.renderDataState(viewState.getDataState());
      viewRenderer.showPromotions(viewState.getPromotions());
      viewRenderer.renderQrReportState(viewState.getPromotionsState());
      viewRenderer.renderQrCodeSendState(viewState.getQrCodeSendState());
      viewRenderer.showQrInfo(viewState.getQrInfo());
      viewRenderer.renderPromotionsState(viewState.getQrReportState());
      viewRenderer.showCode(viewState.getLink());
      viewRenderer.showLink(viewState.getError());
      viewRenderer.showPurchaseCountry(viewState.getOpenPurchaseRegister());
      viewRenderer.showManual(viewState.isManual());
    } else { // subsequent view diffs

      // Each check is independent, so one dispatch may call several renderers, always in this
      // order and only for fields whose values differ.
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
        viewRenderer.renderQrReportState(viewState.getPromotionsState());
      }

      if (!areEqual(viewState.getQrCodeSendState(), oldViewState.getQrCodeSendState())) {
        viewRenderer.renderQrCodeSendState(viewState.getQrCodeSendState());
      }

      if (!areEqual(viewState.getQrInfo(), oldViewState.getQrInfo())) {
        viewRenderer.showQrInfo(viewState.getQrInfo());
      }

      if (!areEqual(viewState.getQrReportState(), oldViewState.getQrReportState())) {
        viewRenderer.renderPromotionsState(viewState.getQrReportState());
      }

      if (!areEqual(viewState.getLink(), oldViewState.getLink())) {
        viewRenderer.showCode(viewState.getLink());
      }

      if (!areEqual(viewState.getError(), oldViewState.getError())) {
        viewRenderer.showLink(viewState.getError());
      }

      if (!areEqual(viewState.getOpenPurchaseRegister(), oldViewState.getOpenPurchaseRegister())) {
        viewRenderer.showPurchaseCountry(viewState.getOpenPurchaseRegister());
      }

      // Compared by value through areEqual; a primitive result would be boxed first, so equal
      // flags never trigger a redraw.
      if (!areEqual(viewState.isManual(), oldViewState.isManual())) {
        viewRenderer.showManual(viewState.isManual());
      }
    }
  }

  /**
   * Null-tolerant equality: two nulls are equal, null versus non-null is not, otherwise the first
   * argument's equals decides.
   */
  public static final boolean areEqual(Object o, Object o1) {
    return o == null ? o1 == null : o.equals(o1);
  }
}
