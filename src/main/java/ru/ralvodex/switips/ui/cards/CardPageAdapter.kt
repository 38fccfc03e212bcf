/*
 * Binds each Card2 item into a card_page row: it loads the card image with Picasso, shows the card
 * number, and shows the expiry text when there is one. createViewHolder and bindItem override the
 * ItemListAdapter base, and bindItem hands the holder to bindCard. Each bind sets the visibility
 * of every number and date view, so a recycled row never keeps the previous card's state.
 */
package ru.ralvodex.switips.ui.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.card_page.view.*

import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.cards.Card2

internal class CardPageAdapter : ItemListAdapter<Card2, RecyclerView.ViewHolder>(R.layout.card_page) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * The cast succeeds only because createViewHolder always builds this inner ViewHolder.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Card2) {
        (holder as ViewHolder).bindCard(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        /**
         * Picasso.get() returns the shared default instance, so every holder uses the same loader.
         */
        val picasso = Picasso.get()

        fun bindCard(item: Card2) {
            // Passing a null callback means a failed image load is not reported here.
            picasso.load(item.image).into(itemView.card_page_image as ImageView, null)
            // A current Finam card is shown in four groups of four characters. For example,
            // "1234567890123456" becomes "1234", "5678", "9012" and "3456".
            if (item.requestStatus == Card2.RequestStatus.CURRENT && (item.cardNum != null) && item.type == Card2.Type.Finam) {
                itemView.card_number_1.visibility = View.VISIBLE
                itemView.card_number_2.visibility = View.VISIBLE
                itemView.card_number_3.visibility = View.VISIBLE
                itemView.card_number_4.visibility = View.VISIBLE
                // Any characters after the sixteenth are dropped. A 12-character number fills
                // three groups, then throws on the fourth substring and ends up with every group
                // hidden.
                try {
                    (itemView.card_number_1 as TextView).text = item.cardNum!!.substring(0, 4)
                    (itemView.card_number_2 as TextView).text = item.cardNum!!.substring(4, 8)
                    (itemView.card_number_3 as TextView).text = item.cardNum!!.substring(8, 12)
                    (itemView.card_number_4 as TextView).text = item.cardNum!!.substring(12, 16)
                } catch (e: Exception) {
                    // Hide the groups when the number can't be split into four blocks of four digits
                    itemView.card_number_1.visibility = View.INVISIBLE
                    itemView.card_number_2.visibility = View.INVISIBLE
                    itemView.card_number_3.visibility = View.INVISIBLE
                    itemView.card_number_4.visibility = View.INVISIBLE
                }
            } else {
                // INVISIBLE hides the groups but keeps their space in the layout.
                itemView.card_number_1.visibility = View.INVISIBLE
                itemView.card_number_2.visibility = View.INVISIBLE
                itemView.card_number_3.visibility = View.INVISIBLE
                itemView.card_number_4.visibility = View.INVISIBLE
            }
            // This check differs from the Finam one only in the type, so at most one kind of
            // number display is visible. A Switips number is shown whole.
            if (item.requestStatus == Card2.RequestStatus.CURRENT && (item.cardNum != null) && item.type == Card2.Type.Switips) {
                itemView.card_number_swtitps.visibility = View.VISIBLE
                (itemView.card_number_swtitps as TextView).text = item.cardNum
            } else {
                itemView.card_number_swtitps.visibility = View.INVISIBLE
            }

            if (item.expires != null) {
                (itemView.card_date as TextView).text = item.expires
                itemView.card_date.visibility = View.VISIBLE
            } else {
                // Unlike the number views, GONE removes the date from the layout.
                itemView.card_date.visibility = View.GONE
            }
        }

        /**
         * Returns itemView as the LayoutContainer root.
         */
        override val containerView: View?
            get() = itemView
    }
}
