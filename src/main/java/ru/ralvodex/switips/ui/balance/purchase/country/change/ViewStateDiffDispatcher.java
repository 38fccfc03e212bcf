/*
 * Updates the purchase-country change screen from its view state by rendering the country and the
 * remember dialog value. The first dispatch renders both. Later dispatches apply a null-safe
 * comparison, written inline, to each field and render only the ones that differ.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ChangePurchaseCountryScreen.ViewState> {

    public final ChangePurchaseCountryScreen.ViewRenderer changeCountryRenderer;

    public ViewStateDiffDispatcher(ChangePurchaseCountryScreen.ViewRenderer changeCountryRenderer) {
        this.changeCountryRenderer = changeCountryRenderer;
    }

    @Override
    public final void dispatch(ChangePurchaseCountryScreen.ViewState fresh, ChangePurchaseCountryScreen.ViewState stale) {
        // With no previous state both fields are rendered as they are, including null.
        if (stale == null) {
            changeCountryRenderer.renderCountry(fresh.getCountry());
            changeCountryRenderer.renderDialog(fresh.getShowRememberDialog());
        } else {
            // Counts as changed when exactly one side is null or fresh.equals(stale) is false;
            // e.g. null to a country renders, null to null does not.
            if (fresh.getCountry() == null
                    ? stale.getCountry() != null
                    : !fresh.getCountry().equals(stale.getCountry())) {
                changeCountryRenderer.renderCountry(fresh.getCountry());
            }
            // The same null-safe test written as a negated equality, so a dialog value that
            // becomes null is still rendered.
            if (!(fresh.getShowRememberDialog() == null
                    ? stale.getShowRememberDialog() == null
                    : fresh.getShowRememberDialog().equals(stale.getShowRememberDialog()))) {
                changeCountryRenderer.renderDialog(fresh.getShowRememberDialog());
            }
        }
    }
}
