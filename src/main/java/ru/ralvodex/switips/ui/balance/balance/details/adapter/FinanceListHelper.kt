/*
 * Sets up a RecyclerView for the finances list. On construction it installs a vertical
 * LinearLayoutManager and a FinancePagingAdapter with 30-item pages. It then forwards page appends
 * and the empty check to that adapter. Both forwarding methods cast recyclerView.adapter back to
 * FinancePagingAdapter, so replacing the adapter from outside makes them throw ClassCastException.
 */
package ru.ralvodex.switips.ui.balance.balance.details.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.finance.Finance

/**
 * pure ui helper to support presentation of the list of finances
 * @param recyclerView recycler to support
 */
class FinanceListHelper private constructor(
    val recyclerView: RecyclerView,
    private val lightTheme: Boolean,
    resourceReader: ResourceReader
) {

    init {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter =
                FinancePagingAdapter<FinanceUI>(
                    resourceReader,
                    lightTheme,
                    pageSize = 30
                )
        }
    }

    /**
     * wraps the finances into [FinanceUI] and appends them to the adapter
     */
    fun appendPage(page: List<Finance>) {
        (recyclerView.adapter as FinancePagingAdapter<FinanceUI>).appendPage(
            page.map {
                // Each Finance is wrapped in FinanceUI, whose unique id is the finance id.
                FinanceUI(it)
            }
        )
    }

    fun hasNoLoadedData(): Boolean {
        return (recyclerView.adapter as FinancePagingAdapter<FinanceUI>).hasNoLoadedData()
    }

    companion object {
        /**
         * The factory only forwards to the private constructor; creating a helper replaces the
         * recycler's layout manager and adapter at once.
         */
        fun create(
            recyclerView: RecyclerView,
            lightTheme: Boolean,
            resourceReader: ResourceReader
        ) = FinanceListHelper(
            recyclerView,
            lightTheme,
            resourceReader
        )
    }
}
