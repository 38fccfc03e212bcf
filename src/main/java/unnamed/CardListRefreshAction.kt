/*
 * Kind 0 makes the CardListPresenter in target refresh cards through its CardModelImpl. Kinds 1
 * and 2 run target as a function, and other kinds throw NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.cards.CardModelImpl
import ru.ralvodex.switips.ui.cards.cardlist.CardListPresenter

class CardListRefreshAction(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> ((this.target as CardListPresenter).cardModel as CardModelImpl).refreshCards()
            1, 2 -> {
                val block = target as () -> Unit
                block.invoke()
            }
            else -> throw NullPointerException()
        }
    }
}
