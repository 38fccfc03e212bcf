/*
 * Saves the purchase country held in the view state, with the index choosing whether a remember
 * request goes first; both branches do nothing when no country is set.
 */
package unnamed

import kotlin.jvm.functions.Function0

import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModelImpl
import ru.ralvodex.switips.ui.balance.purchase.country.select.SelectCountryPresenter
import ru.ralvodex.switips.ui.balance.purchase.country.select.SelectPurchaseCountryScreen

class PurchaseCountrySelector(
    private val caseIndex: Int,
    private val presenter: SelectCountryPresenter,
    private val viewState: SelectPurchaseCountryScreen.ViewState
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (this.caseIndex) {
            // Index 1 only saves the country, without sending the RememberCountry request.
            1 -> viewState.purchaseCountry?.let { (presenter.countryModel as PurchaseCountryModelImpl).savePurchaseCountry(it) }
            0 -> {
                // Index 0 sends the RememberCountry request first and then saves the country, in
                // that order; any index other than 0 and 1 throws NullPointerException.
                if (viewState.purchaseCountry != null) {
                    (presenter.countryModel as PurchaseCountryModelImpl).request(PurchaseCountryModelImpl.Request.RememberCountry())
                    (presenter.countryModel as PurchaseCountryModelImpl).savePurchaseCountry(viewState.purchaseCountry)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
