package ru.ralvodex.switips.ui.balance.purchase.country.select;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Dispatches the single showRememberDialog field of SelectPurchaseCountryScreen.ViewState.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<SelectPurchaseCountryScreen.ViewState> {

    public final SelectPurchaseCountryScreen.ViewRenderer selectCountryRenderer;

    public ViewStateDiffDispatcher(SelectPurchaseCountryScreen.ViewRenderer selectCountryRenderer) {
        this.selectCountryRenderer = selectCountryRenderer;
    }

    @Override
    public final void a(SelectPurchaseCountryScreen.ViewState fresh, SelectPurchaseCountryScreen.ViewState stale) {
        if (stale == null) {
            selectCountryRenderer.showRememberDialog(fresh.showRememberDialog);
        } else {
            // Null to null causes no call; null to a value, or a value to null, both re-render.
            if (fresh.showRememberDialog == null
                    ? stale.showRememberDialog != null
                    : !fresh.showRememberDialog.equals(stale.showRememberDialog)) {
                selectCountryRenderer.showRememberDialog(fresh.showRememberDialog);
            }
        }
    }
}
