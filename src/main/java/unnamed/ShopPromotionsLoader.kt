/*
 * For index 0 treats the held object as the shop promotions presenter and loads actions for its
 * shopId; for index 1 runs it as a no-argument function.
 */
package unnamed

import kotlin.jvm.functions.Function0

import ru.ralvodex.switips.domain.promotions.PromotionModelImpl
import ru.ralvodex.switips.ui.promotions.shoppromotions.list.ShopPromotionsListPresenter

class ShopPromotionsLoader(
    private val caseIndex: Int,
    private val presenter: Any
) : Function0<Unit> {
    override fun invoke(): Unit {
        // The held object's type must match the index, or the cast throws ClassCastException;
        // other indexes throw NullPointerException.
        when (this.caseIndex) {
            0 -> {
                val presenter = this.presenter as ShopPromotionsListPresenter
                (presenter.promotionModel as PromotionModelImpl).loadShopActions(presenter.shopId)
            }
            1 -> (this.presenter as Function0<*>).invoke()
            else -> throw NullPointerException()
        }
    }
}
