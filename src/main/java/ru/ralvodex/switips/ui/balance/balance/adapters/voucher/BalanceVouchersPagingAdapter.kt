/*
 * Paging adapter whose VoucherUI items are voucher content, loading placeholders or error rows,
 * each mapped to its own view type and layout. Content holders receive voucherClickListener as a
 * callback, which wraps a tapped voucher in VoucherClick and emits it on events. getDate feeds the
 * date decoration the orderDate of content items and null for loading and error rows.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import org.threeten.bp.LocalDateTime

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

internal class BalanceVouchersPagingAdapter(
    private val resourceReader: ResourceReader,
    isLightTheme: Boolean,
    private val languageCode: String,
    private val translateModel: TranslateModel,
    pageSize: Int
) : PagingAdapter<VoucherUI>(pageSize,
    VoucherUI.EMPTY,
    AutoStartLoadingStrategy,
    0
), ItemDateDecoration.DateProvider {


    /**
     * Emits each voucher tap as an adapter event; subscribers see only events sent after they
     * subscribe.
     */
    val events = PublishRelay.create<VoucherAdapterEvent>()


    override fun getDate(position: Int): LocalDateTime? {
        // Indexes items directly, so position must be within the list.
        val orderAdapterItem = items[position]
        return if (orderAdapterItem.isContent) {
            orderAdapterItem.data.voucher.orderDate
        } else null
    }

    // view types: 1 - voucher, 2 - loading, 3 - error
    override fun getItemViewType(position: Int): Int {
        val orderAdapterItem = items[position]
        // Loading is checked before content, so an item flagged as both gets the loading type 2.
        return if (orderAdapterItem.isLoading)
            2
        else if (orderAdapterItem.isContent)
            1
        else
            3
    }

    /**
     * Any viewType other than 1 or 2 is inflated as an error row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The callback is a method reference, so a tap in a content row reaches events through
            // voucherClickListener.
            1 -> ListVoucherDataHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.balance_voucher_list_item, parent, false),
                resourceReader, languageCode, translateModel,
                ::voucherClickListener
            )
            2 -> ListVoucherLoadHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.order_list_loading_item, parent, false)
            )
            else -> ListVoucherErrorHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.order_list_error_item, parent, false)
            )
        }

    private fun voucherClickListener(voucher: Voucher) {
        events.accept(VoucherAdapterEvent.VoucherClick(voucher))
    }
}
