/*
 * Paged adapter for balance orders that mixes order rows with loading and error rows and turns
 * taps into OrderAdapterEvent values. getItemViewType sorts each item by its loading and content
 * flags, and onCreateViewHolder inflates the matching layout. Order holders receive
 * orderClickListener as a callback that forwards to the clicks relay. getDate supplies order dates
 * to ItemDateDecoration and skips non-order rows.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class BalanceOrdersPagingAdapter(
    private val resourceReader: ResourceReader,
    isLightTheme: Boolean,
    private val languageCode: String,
    private val translateModel: TranslateModel,
    pageLoadSize: Int = 30
) : PagingAdapter<OrderUI>(pageLoadSize, OrderUI.EMPTY, AutoStartLoadingStrategy, 0), ItemDateDecoration.DateProvider {

    val clicks = PublishRelay.create<OrderAdapterEvent>()

    /**
     * Passed by reference to every order holder, so each tap is wrapped in an OrderClick event on
     * the shared relay.
     */
    private fun orderClickListener(order: Order) {
        clicks.accept(OrderAdapterEvent.OrderClick(order))
    }

    // View types: 1 - order, 2 - loading, 3 - error
    override fun getItemViewType(position: Int): Int {
        val item: BindingViewHolder.Item<*> = items[position]
        // Loading is checked first, so an item flagged both loading and content still gets the
        // loading row, and an item with neither flag becomes an error row.
        return if (item.isLoading) 2 else if (item.isContent) 1 else 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ListOrderDataHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.balance_order_list_item, parent, false),
                resourceReader = resourceReader,
                languageCode = languageCode,
                translateModel = translateModel,
                orderListener = ::orderClickListener
            )
            2 -> ListOrderLoadHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.order_list_loading_item, parent, false)
            )
            else -> ListOrderErrorHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.order_list_error_item, parent, false)
            )
        }
    }

    /**
     * Unlike getDateAt in BalanceOrdersAdapter, this indexes items directly, so position must be
     * within range; loading and error rows return null.
     */
    override fun getDate(position: Int): LocalDateTime? {
        val item: BindingViewHolder.Item<*> = items[position]
        if (item.isContent) {
            return (item.data as OrderUI).order.orderDate
        }
        return null
    }
}
