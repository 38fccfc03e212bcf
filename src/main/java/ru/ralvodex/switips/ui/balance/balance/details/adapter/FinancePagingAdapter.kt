/*
 * A paging adapter for the finance list that inflates a data, loading or error row for each item
 * and publishes row clicks on the events relay. The base PagingAdapter holds the items, each with
 * a loading flag and a content check. getItemViewType maps these to view types 2, 1 and 3, and
 * onCreateViewHolder turns each type into a holder. The adapter also supplies dates to
 * ItemDateDecoration and returns null for the Finance.EMPTY placeholder.
 */
package ru.ralvodex.switips.ui.balance.balance.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

/**
 * [PagingAdapter] dedicated to list of finances
 */
class FinancePagingAdapter<T : UniqueData>(
    private val resourceReader: ResourceReader,
    private val lightTheme: Boolean,
    pageSize: Int
) : PagingAdapter<T>(
    pageSize,
    FinanceUI.empty as T,
    AutoStartLoadingStrategy,
    0
),
    ItemDateDecoration.DateProvider {

    /**
     * A PublishRelay only emits to current subscribers, so clicks made before anyone subscribes
     * are dropped.
     */
    val events = PublishRelay.create<FinanceAdapterEvent>()

    override fun getDate(position: Int): LocalDateTime? {
        val data = items[position].data
        // The cast to FinanceUI ignores T, so data of any other type throws here. Rows built on
        // Finance.EMPTY return null, so the decoration gets no date for them.
        return (data as FinanceUI).finance.date.takeIf { data.finance != Finance.EMPTY }
    }

    // view types: 1 - data item, 2 - loading item, anything else - error item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.finance_list_item,
                    parent,
                    false
                )
                // The holder gets a callback rather than the relay, and each click becomes a
                // FinanceClick on events.
                ListFinanceDataHolder(view, resourceReader) {
                    events.accept(FinanceAdapterEvent.FinanceClick(it))
                }
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.finance_list_loading_item,
                    parent,
                    false
                )
                ListFinanceLoadHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.finance_list_error_item,
                    parent,
                    false
                )
                ListFinanceErrorHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Loading is checked first, so an item that is loading gets the loading row even if it
            // also counts as content. Any item that is neither gets 3, which the else branch of
            // onCreateViewHolder handles.
            items[position].isLoading -> {
                2
            }
            items[position].isContent() -> {
                1
            }
            else -> {
                3
            }
        }
    }
}
