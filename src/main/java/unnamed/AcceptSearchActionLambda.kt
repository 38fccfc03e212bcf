/*
 * Dispatches one of four actions for the accept-search presenter, chosen by kind when invoke runs.
 * The presenter and value arrive as untyped objects and are cast on each call. Kinds 0 and 2 build
 * a purchase and register it through the model. Kind 1 fetches shops by name and kind 3 fetches
 * them by ids. Every known kind returns null, and any other kind throws NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.accept.AcceptSearchModelImpl
import ru.ralvodex.switips.ui.accept.search.AcceptSearchPresenter
import ru.ralvodex.switips.ui.accept.search.AcceptSearchScreen
import ru.ralvodex.switips.ui.accept.search.AcceptShop
import ru.ralvodex.switips.ui.accept.search.NameChanged
import ru.ralvodex.switips.ui.accept.search.ShopLoadStart
import ru.ralvodex.switips.ui.accept.search.StartSendWithQrPartner

class AcceptSearchActionLambda(
    val kind: Int,
    val presenter: Any,
    val value: Any
) : Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            val searchPresenter = presenter as AcceptSearchPresenter
            // The purchase is stored back on the presenter before registration, so the registered
            // purchase and the presenter's later state both carry the scanned QR code.
            searchPresenter.purchase = searchPresenter.purchase.copy(
                qrCode = (value as StartSendWithQrPartner).qrCode
            )
            (searchPresenter.model as AcceptSearchModelImpl).registerManually(searchPresenter.purchase)
            null
        }
        1 -> {
            ((presenter as AcceptSearchPresenter).model as AcceptSearchModelImpl)
                .fetchByName((value as NameChanged).name)
            null
        }
        2 -> {
            val state = value as AcceptSearchScreen.ViewState
            val choice = state.choice
            // The shop picked from the list, if a valid choice was made
            val acceptShop: AcceptShop? = if (choice != null) state.shopList?.get(choice.toInt()) else null
            val searchPresenter = presenter as AcceptSearchPresenter
            // With a shop, the purchase is saved on the presenter as non-manual with that shop's
            // partnerId and shopId. Without one, a manual copy is registered but the presenter's
            // purchase stays unchanged.
            if (acceptShop != null) {
                searchPresenter.purchase = searchPresenter.purchase.copy(
                    partnerId = acceptShop.partnerId,
                    shopId = acceptShop.shopId,
                    isManual = false
                )
                (searchPresenter.model as AcceptSearchModelImpl).registerManually(searchPresenter.purchase)
            } else {
                (searchPresenter.model as AcceptSearchModelImpl).registerManually(
                    searchPresenter.purchase.copy(isManual = true)
                )
            }
            null
        }
        3 -> {
            ((presenter as AcceptSearchPresenter).model as AcceptSearchModelImpl)
                .fetchByIds((value as ShopLoadStart).shopsIds)
            null
        }
        else -> throw NullPointerException()
    }
}
