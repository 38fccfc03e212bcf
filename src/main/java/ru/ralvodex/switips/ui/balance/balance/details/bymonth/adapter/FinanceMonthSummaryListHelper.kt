/*
 * Connects a RecyclerView to a month summary paging adapter and feeds it pages. Callers get an
 * instance from create, whose init sets a linear layout manager and installs the adapter with a
 * page size of 30. showPage then wraps each domain summary in its UI type and appends the result
 * as a page.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary

class FinanceMonthSummaryListHelper private constructor(
    val recyclerView: RecyclerView,
    val isLightTheme: Boolean,
    resourceReader: ResourceReader
) {
    companion object {
        fun create(recyclerView: RecyclerView, isLightTheme: Boolean, resourceReader: ResourceReader): FinanceMonthSummaryListHelper {
            return FinanceMonthSummaryListHelper(recyclerView, isLightTheme, resourceReader)
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val pagingAdapter = FinanceMonthSummaryPagingAdapter(
            resourceReader = resourceReader,
            isLightTheme = isLightTheme,
            pageSize = 30
        )
        recyclerView.adapter = pagingAdapter
    }

    fun showPage(page: List<FinanceMonthSummary>) {
        // The cast depends on the adapter that init installed. If something else replaces
        // recyclerView.adapter, this line throws ClassCastException.
        val pagingAdapter = recyclerView.adapter as FinanceMonthSummaryPagingAdapter

        pagingAdapter.appendPage(page.map(::FinanceMonthSummaryUI))
    }
}
