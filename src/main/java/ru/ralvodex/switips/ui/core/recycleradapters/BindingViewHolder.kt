/*
 * Holders bind an Item, which wraps one data value with loading and error flags. PagingAdapter
 * builds its placeholder and error rows as such Items around neutral data. TYPE_LOADING_COUNT sets
 * how many placeholder rows one loading group has.
 */
package ru.ralvodex.switips.ui.core.recycleradapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.ralvodex.switips.domain.entities.UniqueData

abstract class BindingViewHolder<DATA : UniqueData>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: Item<DATA>)

    data class Item<out DATA : UniqueData>(
        val data: DATA,
        val loading: Boolean = false,
        val error: Boolean = false
    ) {
        val isLoading: Boolean get() = loading
        val isError: Boolean get() = error
        val isContent: Boolean get() = !loading && !error
        @JvmName("isContentCall") fun isContent() = isContent

        object VHType {
            const val TYPE_LOADING_COUNT = 4
        }
    }
}
