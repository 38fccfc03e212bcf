package ru.ralvodex.switips.ui.balance.purchase.country.change;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Same diff rule as the other dispatchers, with the null-safe comparison written inline instead of
 * through a helper.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ChangePurchaseCountryScreen.ViewState> {

    public final ChangePurchaseCountryScreen.ViewRenderer changeCountryRenderer;

    public ViewStateDiffDispatcher(ChangePurchaseCountryScreen.ViewRenderer changeCountryRenderer) {
        this.changeCountryRenderer = changeCountryRenderer;
    }

    @Override
    public final void a(ChangePurchaseCountryScreen.ViewState fresh, ChangePurchaseCountryScreen.ViewState stale) {
        if (stale == null) {
            changeCountryRenderer.renderCountry(fresh.country);
            changeCountryRenderer.renderDialog(fresh.showRememberDialog);
        } else {
            // Re-renders when exactly one side is null, or when both are non-null and not equal.
            if (fresh.country == null
                    ? stale.country != null
                    : !fresh.country.equals(stale.country)) {
                changeCountryRenderer.renderCountry(fresh.country);
            }
            // The same null-safe test as above, written as negated equality.
            if (!(fresh.showRememberDialog == null
                    ? stale.showRememberDialog == null
                    : fresh.showRememberDialog.equals(stale.showRememberDialog))) {
                changeCountryRenderer.renderDialog(fresh.showRememberDialog);
            }
        }
    }
}
