/*
 * Binds CardOrOrder items into card_list_item rows of a RecyclerView and reports taps through a
 * shared PublishRelay. Each ViewHolder owns one ClickListener, created with an empty placeholder,
 * whose currentData is replaced by the bound item on every bind. A tap therefore emits whatever
 * item the row shows at that moment. A row shows either a card (number, expiry, brand logo) or a
 * card order (status text and a fixed logo).
 */
package ru.ralvodex.switips.ui.cards.cardlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.base.ui.core.util.cardOrderStatusText
import ru.ralvodex.base.ui.core.util.last4Pan
import ru.ralvodex.switips.domain.entities.cards.Card
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.ui.cards.R
import ru.ralvodex.switips.ui.core.util.ClickListener

class CardsAdapter(
    private val clicks: PublishRelay<CardOrOrder>
) : ItemListAdapter<Any?, RecyclerView.ViewHolder>(R.layout.card_list_item) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder =
        ViewHolder(itemView, ClickListener(clicks, CardOrOrder.getEmpty()))

    /**
     * The cast is unchecked: every list item must be a CardOrOrder, or binding throws
     * ClassCastException.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
        (holder as ViewHolder).bind(item as CardOrOrder)
    }

    internal class ViewHolder(
        view: View,
        private val listener: ClickListener<CardOrOrder>
    ) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View?
            get() = itemView

        fun bind(cardOrOrder: CardOrOrder): Unit = with(cardOrOrder) {
            itemView.setOnClickListener(listener)
            // Rows are recycled, so the listener's data must be reset here, or a tap would emit
            // the row's previous item.
            listener.currentData = cardOrOrder

            // set default visibility
            val paymentSystemLogo = containerView!!.findViewById<ImageView>(R.id.card_list_item_payment_system_logo)!!.apply {
                // Visibility is reset on every bind because a recycled view keeps its last item's
                // settings: logo and pan2 show for cards, status for orders.
                visibility = View.VISIBLE.takeIf { hasCard() } ?: View.GONE
            }
            val status = containerView!!.findViewById<TextView>(R.id.card_list_item_status)!!.apply {
                visibility = View.VISIBLE.takeIf { !hasCard() } ?: View.GONE
            }
            val pan2 = containerView!!.findViewById<TextView>(R.id.card_list_item_pan2)!!.apply {
                visibility = View.VISIBLE.takeIf { hasCard() } ?: View.GONE
            }

            if (hasCard()) {
                val card = cardOrOrder.getCard()
                containerView!!.findViewById<TextView>(R.id.card_list_item_name)!!.setText(R.string.card_list_item_card_name)
                val last4pan = card.last4Pan()
                pan2.apply {
                    // A blank last-4 value clears the text instead of formatting an empty number.
                    text = if (last4pan.isNotBlank()) {
                        itemView.context.getString(R.string.card_list_item_pan, last4pan)
                    } else {
                        ""
                    }
                }
                containerView!!.findViewById<TextView>(R.id.card_list_item_expire)!!.apply {
                    // Month and year must both be non-blank, otherwise the expiry text is cleared.
                    text = if (card.expiryMonth.isNotBlank() && card.expiryYear.isNotBlank()) {
                        itemView.context.getString(
                            R.string.card_list_item_expiry,
                            card.expiryMonth,
                            card.expiryYear
                        )
                    } else {
                        ""
                    }
                }
                paymentSystemLogo.apply {
                    when {
                        // The logo is chosen by the first PAN digit: a PAN starting with 5 shows
                        // Mastercard, one starting with 4 shows Visa, and an empty PAN or any
                        // other digit hides the logo.
                        card.pan.isNotEmpty() && card.pan[0] == '5' -> setImageResource(R.drawable.ic_mastercard_mini_logo)
                        card.pan.isNotEmpty() && card.pan[0] == '4' -> setImageResource(R.drawable.ic_visa_mini_logo)
                        else -> visibility = View.GONE
                    }
                }
            } else {
                val order = cardOrOrder.getOrder()
                containerView!!.findViewById<TextView>(R.id.card_list_item_name)!!.setText(R.string.card_list_item_order_title)
                status.apply {
                    text = order.status.cardOrderStatusText(itemView.context)
                }

                paymentSystemLogo.apply {
                    // Order rows always show the Mastercard logo; this overrides the GONE that the
                    // visibility reset above set for orders.
                    setImageResource(R.drawable.ic_mastercard_mini_logo)
                    visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Holds exactly one of a Card or a CardOrder, and the other stays null. Check hasCard before
     * calling getCard or getOrder, because each throws NullPointerException on the absent side.
     * continueAvailability is always false for a card.
     */
    class CardOrOrder {
        private val card: Card?

        private val order: CardOrder?

        val continueAvailability: Boolean

        constructor(card: Card) {
            this.card = card
            order = null
            continueAvailability = false
        }

        constructor(order: CardOrder, continueAvailability: Boolean) {
            card = null
            this.order = order
            this.continueAvailability = continueAvailability
        }

        fun getCard(): Card = card!!

        fun hasCard() = card != null

        fun getOrder() = order!!

        companion object {

            fun getEmpty(): CardOrOrder {
                return EMPTY
            }

            /**
             * Placeholder built from Card.EMPTY, which each listener holds as its data until its
             * row is first bound.
             */
            private val EMPTY = CardOrOrder(Card.EMPTY)
        }
    }

}
