/*
 * Action chosen by arity: 0 and 1 run a wrapped function, and 2 copies the PromotionPresenter's
 * promo code to the clipboard as plain text.
 */
package unnamed

import android.content.ClipData
import ru.ralvodex.switips.ui.promotions.promotion.PromotionPresenter

class PromotionClipboardAction(
        val arity: Int,
        val target: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (arity) {
            0 -> (target as Function0<*>).invoke()
            1 -> (target as Function0<*>).invoke()
            2 -> {
                // The clip label is empty; only the promo code is placed in the clip.
                val data = ClipData.newPlainText("", (target as PromotionPresenter).promotion.promocode)
                if (data != null) {
                    target.clipboardManager.setPrimaryClip(data)
                }
            }
            else -> throw NullPointerException()
        }
        return null
    }
}
