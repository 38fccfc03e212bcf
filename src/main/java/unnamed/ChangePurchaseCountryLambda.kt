/*
 * Passes the purchase country chosen in the view state to the presenter, either by delivering it
 * (kind 0) or by saving it through the model (kind 1). Both kinds return null, and any other kind
 * throws NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModelImpl
import ru.ralvodex.switips.ui.balance.purchase.country.change.ChangePurchaseCountryPresenter
import ru.ralvodex.switips.ui.balance.purchase.country.change.ChangePurchaseCountryScreen

class ChangePurchaseCountryLambda(
    val kind: Int,
    val presenter: Any,
    val state: Any
) : Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            (presenter as ChangePurchaseCountryPresenter)
                .deliverCountry((state as ChangePurchaseCountryScreen.ViewState).selectedCountry)
            null
        }
        1 -> {
            val selectedCountry = (state as ChangePurchaseCountryScreen.ViewState).selectedCountry
            // A country is saved only when one has been selected.
            if (selectedCountry != null) {
                ((presenter as ChangePurchaseCountryPresenter).model as PurchaseCountryModelImpl)
                    .savePurchaseCountry(selectedCountry)
            }
            null
        }
        else -> throw NullPointerException()
    }
}
