/*
 * Shows marketplace offers with a merchant name, a formatted lowest price and a shop button whose
 * taps are published as the tapped Offer. Each view holder owns one OfferClickListener built
 * around the adapter's shared relay. Binding stores the current offer in that listener, so a
 * recycled row always emits the offer it shows now.
 */
package ru.ralvodex.switips.ui.marketplace.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import java.math.BigDecimal

import kotlinx.android.extensions.LayoutContainer

import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.market.Offer
import ru.ralvodex.switips.ui.core.formatters.formatDecimalWithCurrency
import ru.ralvodex.switips.ui.marketplace.R

class OffersAdapter(
    private val languageCode: String
) : ItemListAdapter<Offer, RecyclerView.ViewHolder>(R.layout.offer_item) {

    /**
     * Subscribers get every offer whose shop button is tapped; the same relay is handed to every
     * view holder.
     */
    val clicks = PublishRelay.create<Offer>()

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(clicks, view, languageCode)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Offer) {
        val viewHolder = viewHolder as ViewHolder
        val offer = item
        viewHolder.itemView.apply {
            findViewById<TextView>(R.id.offer_price).text = context.resources.getString(R.string.empty)
            findViewById<TextView>(R.id.offer_price).text = offer.price?.let { price ->
                if (price.currency != null) {
                    // Shows the lower of amount and sale, or whichever one is present: amount 120
                    // with sale 99.5 shows 99.5, and amount null with sale 80 shows 80.
                    var discountOrPrice: BigDecimal? = price.amount
                    if (price.amount == null || price.sale != null) {
                        if (price.amount == null && price.sale != null) {
                            discountOrPrice = price.sale
                        } else if (price.amount != null && price.sale != null) {
                            // The comparison goes through Double and back through its string form,
                            // so 99.5 becomes BigDecimal("99.5") and any scale the originals had
                            // is lost.
                            val min = minOf(price.amount!!.toDouble(), price.sale!!.toDouble())
                            discountOrPrice = BigDecimal(min.toString())
                        }
                    }
                    // When both amount and sale are null this yields null, which clears the price
                    // text.
                    discountOrPrice?.let {
                        formatDecimalWithCurrency(
                            amount = it,
                            currency = price.currency!!,
                            languageCode = viewHolder.languageCode,
                            trimZeroFraction = true
                        )
                    }
                } else {
                    // Without a currency no price is shown, even if an amount exists.
                    null
                }
            }
            findViewById<TextView>(R.id.offer_name).text = offer.merchantMeta?.name
            // The listener object is reused across binds, so only its offer field changes per row.
            viewHolder.clickListener.offer = offer
            findViewById<Button>(R.id.offer_shop_now).setOnClickListener(viewHolder.clickListener)
        }
    }

    class ViewHolder(
        clicks: PublishRelay<Offer>,
        itemView: View,
        val languageCode: String
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        val clickListener = OfferClickListener(clicks)

        override val containerView: View
            get() = itemView
    }

    /**
     * Taps before any bind leave offer null and emit nothing.
     */
    class OfferClickListener(private val clicks: PublishRelay<Offer>) : View.OnClickListener {
        var offer: Offer? = null
        override fun onClick(view: View) {
            offer?.let { clicks.accept(it) }
        }
    }
}
