/*
 * Makes the given RecyclerView a three-column grid with a new CategoryPaymentsAdapter as soon as
 * it is constructed.
 */
package ru.ralvodex.switips.ui.payments.category

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class CategoryPaymentListHelper(
    val list: RecyclerView
) {

    init {
        list
            .apply {
                layoutManager = GridLayoutManager(context, 3)
                adapter = CategoryPaymentsAdapter()
            }
    }
}
