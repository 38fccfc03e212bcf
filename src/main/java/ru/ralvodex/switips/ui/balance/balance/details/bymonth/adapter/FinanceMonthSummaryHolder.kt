/*
 * Common base type for the data, loading and error holders that the month summary paging adapter
 * creates.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class FinanceMonthSummaryHolder(view: View) : BindingViewHolder<FinanceMonthSummaryUI>(view)
