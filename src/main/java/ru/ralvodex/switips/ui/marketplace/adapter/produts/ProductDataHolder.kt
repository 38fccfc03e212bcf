/*
 * Fills a product row with the product's name, a Picasso-loaded image, a favorite icon chosen from
 * the row's state, a price and an optional cashback badge. Row taps and favorite-button taps are
 * forwarded to two separate listeners. The on and off icons are built when the holder is created,
 * the in-progress icon on first use, and all three are reused on every bind. Each bind rewrites
 * every view, because a recycled holder still shows whatever the previous bind set.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.produts

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.ui.core.formatters.formatDecimalWithCurrency
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.core.views.LoadingView
import ru.ralvodex.switips.ui.marketplace.R
import ru.ralvodex.switips.ui.marketplace.common.CashBackView

class ProductDataHolder(
        view: View,
        private val resourceReader: ResourceReader,
        private val listener: (product: Product) -> Unit,
        private val favoriteListener: (product: Product) -> Unit,
        private val languageCode: String
) : ProductHolder(view) {
    private val picasso = Picasso.get()
    /**
     * mutate gives this holder its own drawable state, so changes to it do not leak into other
     * users of the same resource. The non-null assertion throws if the resource cannot be loaded.
     */
    private val favoriteOnDrawable: Drawable = DrawableCompat.wrap(ContextCompat.getDrawable(view.context, R.drawable.ic_favorite_on)!!.mutate())
    private val favoriteOffDrawable: Drawable = DrawableCompat.wrap(ContextCompat.getDrawable(view.context, R.drawable.ic_favorite_off_dark2)!!.mutate())
    /**
     * This icon is created only when a row first shows the changing state. It is tinted with the
     * theme's hint text color, resolved from the holder's context.
     */
    private val favoriteChangingDrawable: Drawable by lazy {
        DrawableCompat.wrap(ContextCompat.getDrawable(view.context, R.drawable.ic_favorite_white_24dp)!!.mutate()).apply {
            DrawableCompat.setTint(this, view.context.getColorFromAttribute(android.R.attr.textColorHint))
        }
    }

    override fun bind(item: BindingViewHolder.Item<ProductUI>) {
        val context = itemView.context
        val resources = context.resources

        val product = item.data.item

        val offerName = itemView.findViewById<TextView>(R.id.offer_name)
        offerName.text = product.name

        // The comparison with false is true only for a non-null, non-empty URL. Otherwise the
        // image is cleared, so a recycled row does not keep the previous product's picture.
        if (product.image.isNullOrEmpty() == false) {
            // Picasso shows the same placeholder drawable while the image loads and again if the
            // load fails.
            picasso.load(product.image)
                    .placeholder(R.drawable.product_category_image)
                    .error(R.drawable.product_category_image)
                    .into(itemView.findViewById<ImageView>(R.id.product_image), object : Callback {
                        // The loading view is hidden once the load succeeds or fails.
                        override fun onSuccess() {
                            // The callback runs later than bind. The lookup therefore finds the
                            // loading view of whatever the row holds when the load finishes.
                            val loadingView = itemView.findViewById<LoadingView>(R.id.loading_view)
                            loadingView.visibility = View.GONE
                        }

                        override fun onError(e: Exception) {
                            val loadingView = itemView.findViewById<LoadingView>(R.id.loading_view)
                            loadingView.visibility = View.GONE
                        }

                    })
        } else {
            itemView.findViewById<ImageView>(R.id.product_image).setImageDrawable(null)
        }

        // The in-progress state overrides the favorite flag. A null isFavorite counts as not a
        // favorite and shows the off icon.
        if (item.data.favoriteChanging.content == true) {
            itemView.findViewById<ImageView>(R.id.offer_item_favorite).setImageDrawable(
                    favoriteChangingDrawable
            )
        } else if (product.isFavorite == true) {
            itemView.findViewById<ImageView>(R.id.offer_item_favorite).setImageDrawable(
                    favoriteOnDrawable
            )
        } else {
            itemView.findViewById<ImageView>(R.id.offer_item_favorite).setImageDrawable(
                    favoriteOffDrawable
            )
        }

        // shown price falls back from the best sale to the min and then the max price
        when {
            product.bestSale != null -> {
                // The price is formatted only when both the currency and its rawValue are
                // non-null. Otherwise let is skipped and the text becomes null, which clears the
                // view. For example, if bestSale is null and both priceMin and priceMax are set,
                // priceMin is shown.
                itemView.findViewById<TextView>(R.id.offer_price).text = product.currency?.rawValue?.let { code ->
                    formatDecimalWithCurrency(
                            amount = product.bestSale!!,
                            currency = code,
                            languageCode = languageCode,
                            trimZeroFraction = false
                    )
                }
            }
            product.priceMin != null -> {
                itemView.findViewById<TextView>(R.id.offer_price).text = product.currency?.rawValue?.let { code ->
                    formatDecimalWithCurrency(
                            amount = product.priceMin!!,
                            currency = code,
                            languageCode = languageCode,
                            trimZeroFraction = false
                    )
                }
            }
            product.priceMax != null -> {
                itemView.findViewById<TextView>(R.id.offer_price).text = product.currency?.rawValue?.let { code ->
                    formatDecimalWithCurrency(
                            amount = product.priceMax!!,
                            currency = code,
                            languageCode = languageCode,
                            trimZeroFraction = false
                    )
                }
            }
            else -> {
                // With no price at all, the text is set to the empty string resource so it does
                // not keep the previous bind's value.
                itemView.findViewById<TextView>(R.id.offer_price).text = resources.getString(R.string.empty)
            }
        }

        // The badge is hidden when there is no cashback, so a recycled row never shows another
        // product's value.
        if (product.cashback != null) {
            itemView.findViewById<CashBackView>(R.id.cash_back_view).visibility = View.VISIBLE
            itemView.findViewById<CashBackView>(R.id.cash_back_view).setCashBack(product.cashback!!)
        } else {
            itemView.findViewById<CashBackView>(R.id.cash_back_view).visibility = View.GONE
        }

        // Both listeners capture this bind's item and are replaced on every bind, so taps always
        // report the product currently shown.
        itemView.setOnClickListener {
            listener(item.data.item)
        }
        itemView.findViewById<ImageView>(R.id.offer_item_favorite).setOnClickListener {
            favoriteListener(item.data.item)
        }
    }
}
