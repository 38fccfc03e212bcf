/*
 * Renders the category payments and the payments availability state of a category view state. Both
 * are drawn when no previous state exists, and after that only the part that changed.
 */
package ru.ralvodex.switips.ui.payments.category;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<CategoryPaymentsScreen.ViewState> {

  public final CategoryPaymentsScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(CategoryPaymentsScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(CategoryPaymentsScreen.ViewState state, CategoryPaymentsScreen.ViewState previousState) {
    // First dispatch with no prior state: both parts are rendered even if they are null.
    if (previousState == null) {
      renderer.renderCategoryPayments(state.getCategoryPayments());
      renderer.renderPaymentsAvailableState(state.getPaymentsAvailableState());
    } else {
      // Inline null-safe equality means a part that stays null triggers no render, while a switch
      // between null and a value does.
      if (!(state.getCategoryPayments() == null ? previousState.getCategoryPayments() == null :
          state.getCategoryPayments().equals(previousState.getCategoryPayments()))) {
        renderer.renderCategoryPayments(state.getCategoryPayments());
      }
      if (!(state.getPaymentsAvailableState() == null ? previousState.getPaymentsAvailableState() == null :
          state.getPaymentsAvailableState().equals(previousState.getPaymentsAvailableState()))) {
        renderer.renderPaymentsAvailableState(state.getPaymentsAvailableState());
      }
    }
  }
}
