package ru.ralvodex.switips.ui.payments.category;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Re-renders category payments and availability state only when each differs from the previous
 * state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<CategoryPaymentsScreen.ViewState> {

  public final CategoryPaymentsScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(CategoryPaymentsScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(CategoryPaymentsScreen.ViewState state, CategoryPaymentsScreen.ViewState previousState) {
    // The first state renders both fields unconditionally, so the screen starts populated.
    if (previousState == null) {
      renderer.renderCategoryPayments(state.categoryPayments);
      renderer.renderPaymentsAvailableState(state.paymentsAvailableState);
    } else {
      // Two nulls are equal. Null against a value triggers a render.
      if (!(state.categoryPayments == null ? previousState.categoryPayments == null :
          state.categoryPayments.equals(previousState.categoryPayments))) {
        renderer.renderCategoryPayments(state.categoryPayments);
      }
      if (!(state.paymentsAvailableState == null ? previousState.paymentsAvailableState == null :
          state.paymentsAvailableState.equals(previousState.paymentsAvailableState))) {
        renderer.renderPaymentsAvailableState(state.paymentsAvailableState);
      }
    }
  }
}
