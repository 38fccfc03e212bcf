/*
 * Shows a paged list of shops in a RecyclerView, with trailing placeholder rows that trigger
 * loading of the next page. Binding the first of four trailing placeholders pushes a Page onto
 * pageRequests. loadNextPage lets a request through only while isLoading is false, and then sets
 * isLoading. The caller feeds each loaded page back through updateShops, which clears isLoading,
 * advances pageNumber, appends to allShopItems and rebuilds items, re-adding the placeholders
 * after a full page. Taps on rows and hearts are published through shopClicks and favoriteClicks.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.extensions.LayoutContainer
import androidx.core.graphics.drawable.DrawableCompat
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.distanceText
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.core.mappers.countryFlagResource
import ru.ralvodex.switips.ui.core.mappers.formatCashbackWithSmallerPercent
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.core.views.LoadingView
import ru.ralvodex.switips.ui.shops.R
import kotlin.math.max
import kotlin.math.min

class ShopsAdapter(
        context: Context,
        private val pageSize: Int,
        private val resourceReader: ResourceReader
) : RecyclerView.Adapter<ShopsAdapter.ViewHolder>() {

    /**
     * Set by MarkLoadingFunction when a request passes loadNextPage, and cleared in updateShops;
     * while it is true, NotLoadingPredicate drops new requests.
     */
    var isLoading = false
    /**
     * Index of the last page received; it starts at -1 so the first request asks for page 0, and
     * each updateShops call adds one.
     */
    var pageNumber = -1

    /**
     * Emits a Page whenever a placeholder is bound or the error row's refresh is tapped; the
     * isLoading gate is added only by loadNextPage.
     */
    val pageRequests = PublishRelay.create<Page>()
    val favoriteClicks = PublishRelay.create<Shop>()
    val shopClicks = PublishRelay.create<Shop>()

    /**
     * Rows actually shown: a copy of allShopItems, plus the four loadingPlaceholders after a full
     * page; updateShops replaces this list rather than editing it.
     */
    var items: ArrayList<ShopItem> = ArrayList()
    /**
     * Maps a shop id to its index in allShopItems; a repeated id keeps the later index.
     */
    val positionsById = HashMap<String, Int>()
    val allShopItems = ArrayList<ShopItem>() // all shops loaded so far

    /**
     * Four default ShopItems, each a loading row holding Shop.EMPTY; the same instances are
     * appended after every full page.
     */
    val loadingPlaceholders = List(4) { ShopItem() }

    // Heart icons tinted per favorite state, created on first use
    private val favoriteDrawable: Drawable by lazy {
        // mutate() gives this copy its own state, so tinting it does not recolor other uses of the
        // same icon; all three hearts are built this way.
        val drawable = DrawableCompat.wrap(
                ContextCompat.getDrawable(context, R.drawable.ic_favorite_white_24dp)!!.mutate())
        DrawableCompat.setTint(drawable, context.getColorFromAttribute(R.attr.colorAccentSecondary))
        drawable
    }

    private val notFavoriteDrawable: Drawable by lazy {
        val drawable = DrawableCompat.wrap(
                ContextCompat.getDrawable(context, R.drawable.ic_favorite_white_24dp)!!.mutate())
        DrawableCompat.setTint(drawable, context.getColorFromAttribute(android.R.attr.textColorPrimary))
        drawable
    }

    private val favoriteChangingDrawable: Drawable by lazy {
        val drawable = DrawableCompat.wrap(
                ContextCompat.getDrawable(context, R.drawable.ic_favorite_white_24dp)!!.mutate())
        DrawableCompat.setTint(drawable, context.getColorFromAttribute(android.R.attr.textColorHint))
        drawable
    }

    /**
     * Each call builds a new chain on pageRequests: requests arriving while isLoading is true are
     * dropped, and a passing request sets isLoading before it reaches the subscriber.
     */
    fun loadNextPage(): Observable<Page> = pageRequests.filter(NotLoadingPredicate(this)).map(MarkLoadingFunction(this))

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 1 is a shop or placeholder row; any other type, which getItemViewType gives as
        // 2, is the error row.
        return if (viewType == 1) {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_list_item, parent, false))
        } else {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_list_item_error, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (!items[position].isErrorItem) 1 else 2
    }

    /**
     * Relies on items ending with the four placeholders when it has more than four rows, or
     * holding just the placeholders otherwise; all notify ranges are computed from where those
     * placeholders start.
     */
    fun updateShops(shops: List<Shop>) {
        isLoading = false
        pageNumber++

        val newAllItemsSize = allShopItems.size

        // Append loaded shops to allShopItems
        allShopItems.addAll(shops.map { ShopItem(it, false) })

        // Update positions of newly added items
        for ((index, shop) in shops.withIndex()) {
            positionsById[shop.id] = newAllItemsSize + index
        }

        // Example with pageSize 20: 20 shops plus 4 placeholders gives a start of 20. A full page
        // of 20 marks rows 20–23 changed and inserts 20 more, ending with 44 rows. A page of 3
        // changes rows 20–22 and removes row 23, ending with 23 rows.
        if (items.size > 4) {
            val variableItemsStartPosition = items.size - 4
            items = ArrayList(allShopItems)
            notifyItemRangeChanged(variableItemsStartPosition, min(4, shops.size))
            if (shops.size < 4) {
                notifyItemRangeRemoved(variableItemsStartPosition + shops.size, 4 - shops.size)
            }
            // A page shorter than pageSize is treated as the last one: no placeholders are
            // re-added, and only new shops beyond the first four are inserted.
            if (shops.size != pageSize) {
                notifyItemRangeInserted(variableItemsStartPosition + min(4, shops.size), max(0, shops.size - 4))
            } else {
                // If full page is retrieved, probably there are more items on server:
                // insert loading placeholders on the bottom
                items.addAll(loadingPlaceholders)
                notifyItemRangeInserted(variableItemsStartPosition + 4, shops.size)
            }
        } else {
            // if <= 4 items in original
            items = ArrayList(allShopItems)
            // Same steps as above, with the placeholders starting at row 0.
            notifyItemRangeChanged(0, min(4, shops.size))
            if (shops.size < 4) {
                notifyItemRangeRemoved(shops.size, 4 - shops.size)
            }
            if (shops.size != pageSize) {
                notifyItemRangeInserted(min(4, shops.size), max(0, shops.size - 4))
            } else {
                // If full page is retrieved, probably there are more items on server:
                // insert loading placeholders on the bottom
                items.addAll(loadingPlaceholders)
                notifyItemRangeInserted(4, shops.size)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val shop = items[position]
            holder.bind(shop, position)
        } else {
            // The refresh button re-requests the next page number; its listener is set again on
            // every bind.
            holder.containerView.findViewById<TextView>(R.id.shop_list_item_error_refresh).setOnClickListener {
                pageRequests.accept(Page(pageSize, pageNumber + 1))
            }
        }
    }

    /**
     * Each holder keeps one pair of click listeners for its whole life; bind only swaps the shop
     * they report, so a recycled holder reports the shop it currently shows.
     */
    inner class ViewHolder(
            view: View,
            private val favoriteClickListener: FavoriteClickListener = FavoriteClickListener(),
            private val shopClickListener: ShopClickListener = ShopClickListener()
    ) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View get() = itemView

        fun bind(shopItem: ShopItem, position: Int) {
            // Loading bars are shown only on placeholders and removed from layout otherwise, while
            // content views are made invisible on placeholders so the row keeps its size.
            containerView.findViewById<LoadingView>(R.id.shop_list_item_image_loading).setVisibleOrGone(shopItem.isLoading)
            containerView.findViewById<LoadingView>(R.id.shop_list_item_title_loading).setVisibleOrGone(shopItem.isLoading)
            containerView.findViewById<LoadingView>(R.id.shop_list_item_cashback_loading).setVisibleOrGone(shopItem.isLoading)
            val shopLogoView = containerView.findViewById<ShopLogoView>(R.id.shop_list_item_logo)
            shopLogoView.setVisibleOrInvisible(shopItem.isLoading)
            val title = containerView.findViewById<TextView>(R.id.shop_list_item_title)
            title.setVisibleOrInvisible(shopItem.isLoading)
            val category = containerView.findViewById<TextView>(R.id.shop_list_item_category)
            category.setVisibleOrInvisible(shopItem.isLoading)
            val cashback = containerView.findViewById<TextView>(R.id.shop_list_item_cashback)
            cashback.setVisibleOrInvisible(shopItem.isLoading)
            val distance = containerView.findViewById<TextView>(R.id.shop_list_item_distance)
            distance.setVisibleOrInvisible(shopItem.isLoading)
            val favorite = containerView.findViewById<ImageView>(R.id.shop_list_item_favorite)
            favorite.setVisibleOrInvisible(shopItem.isLoading)
            val shopFlag = shopLogoView.flagView
            shopFlag.setVisibleOrInvisible(shopItem.isLoading)
            val dynamics = containerView.findViewById<TextView>(R.id.shop_list_item_dynamics)
            dynamics.setVisibleOrInvisible(shopItem.isLoading)

            if (!shopItem.isLoading) {
                val shop = shopItem.shop
                shopFlag.setImageResource(shop.countries.countryFlagResource)
                title.text = shop.title
                category.text = shop.categoryTitle

                cashback.text = shop.formatCashbackWithSmallerPercent(itemView.context)
                val distanceInMeters = shop.distance

                // A distance of 0.0 is treated as unknown: the view is hidden and no text is set.
                distance.visibility = if (distanceInMeters == 0.0) View.GONE else View.VISIBLE
                distanceInMeters.takeIf { it != 0.0 }?.let { distance.text = distanceText(it, resourceReader) }
                shopLogoView.apply {
                    setActionLabelVisible(shop.hasActions)
                    setTop10LabelVisible(shop.top10)
                    setVipLabelVisible(shop.exclusive)
                    setGoldLabelVisible(shop.gold)
                }
                Glide.with(itemView)
                        .load(shop.logo)
                        .apply(RequestOptions.placeholderOf(R.drawable.default_shop_logo))
                        .into(shopLogoView.imageView)

                // Three heart states: while a toggle is pending it is hint-colored and disabled;
                // otherwise it is accent-colored for favorites and primary-text-colored for the
                // rest.
                if (shopItem.favoriteChanging) {
                    favorite.setImageDrawable(favoriteChangingDrawable)
                } else {
                    if (shop.favorite) {
                        favorite.setImageDrawable(favoriteDrawable)
                    } else {
                        favorite.setImageDrawable(notFavoriteDrawable)
                    }
                }
                favorite.isEnabled = !shopItem.favoriteChanging
                favorite.setOnClickListener(favoriteClickListener)
                dynamics.visibility = if (shop.dynamics) View.VISIBLE else View.GONE
                itemView.setOnClickListener(shopClickListener)

                favoriteClickListener.shop = shop
                shopClickListener.shop = shop
            } else {
                // Placeholders carry Shop.EMPTY, which both listeners ignore, so taps on loading
                // rows emit nothing.
                favoriteClickListener.shop = Shop.EMPTY
                shopClickListener.shop = Shop.EMPTY
            }

            // When user reaches placeholders, we initialize request for more items
            if (shopItem.isLoading && position == items.size - 4) {
                pageRequests.accept(Page(pageSize, pageNumber + 1))
            }
        }

        fun View.setVisibleOrGone(isVisible: Boolean) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        /**
         * The flag is inverted: true hides the view but keeps its space.
         */
        fun View.setVisibleOrInvisible(isInvisible: Boolean) {
            visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
        }

    }

    inner class FavoriteClickListener : View.OnClickListener {
        var shop: Shop = Shop.EMPTY
            set(value) {
                field = value
            }

        override fun onClick(v: View) {
            // Compared by equality with Shop.EMPTY, so a placeholder or unset binding never
            // reaches favoriteClicks.
            if (shop != Shop.EMPTY) {
                favoriteClicks.accept(shop)
            }
        }
    }

    inner class ShopClickListener : View.OnClickListener {
        var shop: Shop = Shop.EMPTY
            set(value) {
                field = value
            }

        override fun onClick(v: View) {
            // As with favorites, taps are forwarded only for a real shop.
            if (shop != Shop.EMPTY) {
                shopClicks.accept(shop)
            }
        }
    }

    /**
     * Request for page number "number" of "size" items; the number is always pageNumber + 1.
     */
    data class Page(val size: Int, val number: Int)

    /**
     * The defaults describe a loading placeholder; a loaded shop row is built as ShopItem(shop,
     * false).
     */
    data class ShopItem(
            val shop: Shop = Shop.EMPTY,
            val isLoading: Boolean = true,
            val favoriteChanging: Boolean = false,
            val isErrorItem: Boolean = false
    )

    private companion object
}
