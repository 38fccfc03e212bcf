/*
 * Binds one month summary row by showing the month name and the calculation and payment amounts,
 * each with a sign and a colour. Taps on the row are reported through the listener that the
 * adapter supplies. Both amounts are first formatted with the summary's currency, and a sign is
 * prepended only to positive values.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter

import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.widget.TextView


import org.threeten.bp.Month

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.formatDecimalMoney
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListFinanceMonthSummaryDataHolder(
    view: View,
    resourceReader: ResourceReader,
    val financeMonthSummaryListener: (FinanceMonthSummary) -> Unit
) : FinanceMonthSummaryHolder(view) {

    override fun bind(item: BindingViewHolder.Item<FinanceMonthSummaryUI>) {
        val financeMonthSummary = item.data.financeMonthSummary
        val resources = itemView.context.resources

        itemView.findViewById<TextView>(R.id.finance_month_summary_item_name)!!.text =
            financeMonthSummary.date.toString()
        val currency = financeMonthSummary.currency.rawValue
        val calculation = formatDecimalMoney(financeMonthSummary.calculation, currency)
        // The formatted calculation gains a leading plus only when its value is above zero. Zero
        // and negative values keep whatever formatDecimalMoney returns.
        itemView.findViewById<TextView>(R.id.finance_month_summary_item_sum2)!!.text =
            if (financeMonthSummary.calculation.toDouble() > 0) "+$calculation" else calculation
        val payment = formatDecimalMoney(financeMonthSummary.payment, currency)
        // Payments get a minus sign, again only when the value is above zero.
        itemView.findViewById<TextView>(R.id.finance_month_summary_item_sum)!!.text =
            if (financeMonthSummary.payment.toDouble() > 0.0) "-$payment" else payment
        // The colours use the same above-zero tests as the signs. A positive calculation and a
        // positive payment each get their own colour, and any other value falls back to the shared
        // neutral colour.
        val sumFillColorCalculation = if (financeMonthSummary.calculation.toDouble() > 0) ru.ralvodex.switips.ui.core.R.color.color_4DB03C else ru.ralvodex.switips.ui.core.R.color.color_464548
        val sumFillColorPayment = if (financeMonthSummary.payment.toDouble() > 0.0) ru.ralvodex.switips.ui.core.R.color.color_F677BA else ru.ralvodex.switips.ui.core.R.color.color_464548
        itemView.findViewById<TextView>(R.id.finance_month_summary_item_sum2)!!.setTextColor(ResourcesCompat.getColor(resources, sumFillColorCalculation, null))
        itemView.findViewById<TextView>(R.id.finance_month_summary_item_sum)!!.setTextColor(ResourcesCompat.getColor(resources, sumFillColorPayment, null))

        val month = financeMonthSummary.date.month
        // The lookup below indexes this array from January at 0. The array therefore needs at
        // least twelve entries ordered January to December, or the lookup throws.
        val months = resources.getStringArray(ru.ralvodex.switips.ui.core.R.array.details_balance_months)
        val monthName = when (month) {
            Month.JANUARY -> months[0]
            Month.FEBRUARY -> months[1]
            Month.MARCH -> months[2]
            Month.APRIL -> months[3]
            Month.MAY -> months[4]
            Month.JUNE -> months[5]
            Month.JULY -> months[6]
            Month.AUGUST -> months[7]
            Month.SEPTEMBER -> months[8]
            Month.OCTOBER -> months[9]
            Month.NOVEMBER -> months[10]
            Month.DECEMBER -> months[11]
            else -> ""
        }
        itemView.findViewById<TextView>(R.id.finance_month_summary_item_name)!!.text = monthName

        // The click listener is set again on every bind, so a recycled view reports the summary it
        // currently shows rather than an earlier one.
        itemView.setOnClickListener {
            financeMonthSummaryListener(item.data.financeMonthSummary)
        }
    }
}
