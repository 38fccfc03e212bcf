/*
 * Sealed events for the promotion screen: shop loading state, start and result, plus promocode and
 * message events.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.Shop

sealed class ScreenEvent
data class ShopUpdateStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
class ShopStarted : ScreenEvent()
data class ShopResult(val shop: Shop) : ScreenEvent()

/**
 * MessageEvent extends PromocodeEvent, so ShowMessage matches a PromocodeEvent branch as well as a
 * ScreenEvent branch in a when.
 */
sealed class MessageEvent : PromocodeEvent()
data class ShowMessage(val message: String) : MessageEvent()

sealed class PromocodeEvent : ScreenEvent()
data class ShowImagePromocode(val code: String, val promocodeText: String) : PromocodeEvent()
data class ShowTextPromocode(val code: String) : PromocodeEvent()
