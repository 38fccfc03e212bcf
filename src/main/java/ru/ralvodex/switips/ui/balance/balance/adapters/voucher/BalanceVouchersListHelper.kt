/*
 * At construction, wires the voucher RecyclerView with a vertical LinearLayoutManager, a
 * BalanceVouchersPagingAdapter with page size 30, a date decoration and dividers that follow the
 * layout orientation. isEmpty then asks that adapter whether it has content.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration

/**
 * Sets up the voucher list: layout manager, paging adapter and item decorations
 */
class BalanceVouchersListHelper(
    private val recyclerView: RecyclerView,
    isLightTheme: Boolean,
    languageCode: String,
    private val translateModel: TranslateModel,
    resourceReader: ResourceReader

) {


    init {
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = BalanceVouchersPagingAdapter(resourceReader,isLightTheme,languageCode,translateModel, 30)
        // The language code is passed so the date decoration formats its dates in the same locale
        // as the rows.
        recyclerView.addItemDecoration(ItemDateDecoration(recyclerView.context, languageCode = languageCode))
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, layoutManager.orientation))
    }



    /**
     * Casts the adapter on each read; if another adapter type is set on the view later, this
     * throws a ClassCastException.
     */
    val isEmpty: Boolean
        get() = (recyclerView.adapter as BalanceVouchersPagingAdapter).isEmpty()
}
