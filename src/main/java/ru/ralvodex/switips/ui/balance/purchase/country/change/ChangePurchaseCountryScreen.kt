/*
 * Defines the contract between the purchase-country presenter and its view. ViewState holds an
 * origin country, the checked country and, in showRememberDialog, the country the dialog is about,
 * with null meaning no dialog. View supplies the input streams, and ViewRenderer receives the two
 * render calls.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

interface ChangePurchaseCountryScreen {

    data class ViewState(
        val originCountry: PurchaseCountry? = null,
        val country: PurchaseCountry? = null,
        val showRememberDialog: PurchaseCountry? = null
    )

    interface View: MviView<ViewState> {
        fun cancelClicks(): Observable<Unit>
        fun dismissClicks(): Observable<Unit>
        fun rememberClicks(): Observable<Unit>
        fun navigationClicks(): Observable<Unit>
        fun checkedCountryChanges(): Observable<PurchaseCountry>
        fun skipClicks(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderCountry(country: PurchaseCountry?)
        fun renderDialog(country: PurchaseCountry?)
    }

}
