/*
 * Inflates cashback_view into itself and fills its gold and current percent labels from a
 * Cashback. The whole view is hidden when both values are empty. In gold mode the current percent
 * and category views are hidden.
 */
package ru.ralvodex.switips.ui.marketplace.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import java.math.BigDecimal

import ru.ralvodex.switips.domain.entities.market.Cashback
import ru.ralvodex.switips.ui.core.formatters.formatPercent
import ru.ralvodex.switips.ui.marketplace.R

class CashBackView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.cashback_view, this)
    }

    fun setCashBack(cashback: Cashback) {
       // A value counts as empty when it is null or compares equal to zero; compareTo ignores
       // scale, so 0.00 is empty too. An empty value shows R.string.empty, and any other value
       // goes through formatPercent. For example, 0.00 gives empty and 5 gives the formatted
       // percent.
       val isGoldEmpty = if (cashback.cashbackGold != null && cashback.cashbackGold?.compareTo(BigDecimal.ZERO) == 0 || cashback.cashbackGold == null) {
            findViewById<TextView>(R.id.cashback_gold_percent).text = resources.getString(R.string.empty)
            true
        } else {
           findViewById<TextView>(R.id.cashback_gold_percent).text = formatPercent(cashback.cashbackGold!!)
           false
        }

        val isCashbackEmpty = if (cashback.cashback != null && cashback.cashback?.compareTo(BigDecimal.ZERO) == 0 || cashback.cashback == null) {
            findViewById<TextView>(R.id.cashback_current_percent).text = resources.getString(R.string.empty)
            true
        } else {
            findViewById<TextView>(R.id.cashback_current_percent).text = formatPercent(cashback.cashback!!)
            false
        }

        // The view is GONE only when both values are empty. For example, gold 0 with cashback 3
        // stays VISIBLE.
        visibility = if (isCashbackEmpty && isGoldEmpty) View.GONE else View.VISIBLE

        // For gold, the current percent and category views are hidden. Otherwise they are made
        // visible again.
        if (cashback.isGold) {
            findViewById<TextView>(R.id.cashback_current_percent).visibility = GONE
            findViewById<View>(R.id.category_item_view).visibility = GONE
        } else {
            findViewById<TextView>(R.id.cashback_current_percent).visibility = VISIBLE
            findViewById<View>(R.id.category_item_view).visibility = VISIBLE
        }
    }
}
