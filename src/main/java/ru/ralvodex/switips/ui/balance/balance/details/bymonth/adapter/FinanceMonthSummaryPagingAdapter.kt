/*
 * This paging RecyclerView adapter shows monthly finance summaries alongside loading and error
 * rows, and supplies row dates to a date decoration. getItemViewType maps each item's state to a
 * view type, and onCreateViewHolder inflates the holder that matches it. Taps on data rows become
 * click events published on eventRelay. getDate returns null for rows that hold the empty summary,
 * which is also the empty wrapper handed to the base class.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import org.threeten.bp.LocalDateTime

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class FinanceMonthSummaryPagingAdapter(
    val resourceReader: ResourceReader,
    val isLightTheme: Boolean,
    pageSize: Int
) : PagingAdapter<FinanceMonthSummaryUI>(
    pageSize,
    FinanceMonthSummaryUI.getEmpty(),
    AutoStartLoadingStrategy,
    0
), ItemDateDecoration.DateProvider {

    /**
     * This is a relay with no replay, so only subscribers already attached when a row is tapped
     * receive its click event.
     */
    val eventRelay = PublishRelay.create<FinanceMonthSummaryAdapterEvent>()

    override fun getDate(position: Int): LocalDateTime? {
        val item = items[position].data
        // A row whose summary equals FinanceMonthSummary.EMPTY has no date, so the decoration
        // receives null for it.
        return if (item.financeMonthSummary != FinanceMonthSummary.EMPTY)
            item.financeMonthSummary.date else null
    }

    // view types: 1 - data item, 2 - loading item, anything else - error item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 ->
                ListFinanceMonthSummaryDataHolder(
                        LayoutInflater.from(parent.context)
                        .inflate(R.layout.finance_month_summary_list_item, parent, false),
                    resourceReader
                ) {
                    eventRelay.accept(FinanceMonthSummaryAdapterEvent.FinanceMonthSummaryClick(it))
                    // The explicit Unit makes the lambda match the holder's (FinanceMonthSummary)
                    // -> Unit listener type.
                    Unit
                }
            2 ->
                ListFinanceMonthSummaryLoadHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.finance_month_summary_list_loading_item, parent, false)
                )
            else -> ListFinanceMonthSummaryErrorHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.finance_month_summary_list_error_item, parent, false)
            )
        }

    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Loading is tested before content, so an item flagged as both renders as a loading row.
        // An item that is neither gets 3, which onCreateViewHolder sends to the error holder.
        return when {
            item.isLoading -> 2
            item.isContent -> 1
            else -> 3
        }
    }
}
