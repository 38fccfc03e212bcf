/*
 * Configures a RecyclerView as a vertical paged order list, with a linear layout,
 * BalanceOrdersPagingAdapter, a date decoration and dividers, all set once at construction.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.order

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration

class BalanceOrdersListHelper(
    private val list: RecyclerView,
    isLightTheme: Boolean,
    languageCode: String,
    private val translateModel: TranslateModel,
    resourceReader: ResourceReader
) {

    init {
        val manager = LinearLayoutManager(list.context)
        list.layoutManager = manager
        list.adapter = BalanceOrdersPagingAdapter(resourceReader, isLightTheme, languageCode, translateModel)
        // The date decoration is added before the divider, so RecyclerView draws it first.
        list.addItemDecoration(ItemDateDecoration(list.context, languageCode = languageCode))
        list.addItemDecoration(
            DividerItemDecoration(
                list.context,
                manager.orientation
            )
        )
    }

    fun hasMorePages(): Boolean {
        // The cast throws ClassCastException if the list's adapter has been replaced by another
        // type.
        return (list.adapter as BalanceOrdersPagingAdapter).hasMorePages
    }
}
