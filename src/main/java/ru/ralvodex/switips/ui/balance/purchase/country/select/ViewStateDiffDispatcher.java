/*
 * Shows or hides the remember dialog of the purchase-country select screen, the only field this
 * dispatcher tracks. The dialog value is passed through on the first dispatch, and afterwards only
 * when it differs from the previous one.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SelectPurchaseCountryScreen.ViewState> {

    public final SelectPurchaseCountryScreen.ViewRenderer selectCountryRenderer;

    public ViewStateDiffDispatcher(SelectPurchaseCountryScreen.ViewRenderer selectCountryRenderer) {
        this.selectCountryRenderer = selectCountryRenderer;
    }

    @Override
    public final void dispatch(SelectPurchaseCountryScreen.ViewState fresh, SelectPurchaseCountryScreen.ViewState stale) {
        if (stale == null) {
            // First dispatch: the value is forwarded as is, even when null.
            selectCountryRenderer.showRememberDialog(fresh.getShowRememberDialog());
        } else {
            // Null-safe inline comparison: null to null is skipped, while null to non-null or two
            // unequal values call showRememberDialog.
            if (fresh.getShowRememberDialog() == null
                    ? stale.getShowRememberDialog() != null
                    : !fresh.getShowRememberDialog().equals(stale.getShowRememberDialog())) {
                selectCountryRenderer.showRememberDialog(fresh.getShowRememberDialog());
            }
        }
    }
}
