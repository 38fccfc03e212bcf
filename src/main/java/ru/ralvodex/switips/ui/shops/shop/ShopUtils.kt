/*
 * Turns a shop's cashback into display text. It shows a percentage when the percent is non-zero
 * and a money amount with its currency otherwise. The styled variant takes that text and gives its
 * trailing unit a fixed 16sp size.
 */
package ru.ralvodex.switips.ui.shops.shop

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import java.math.BigDecimal
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.core.formatters.formatMoneyAmount
import ru.ralvodex.switips.ui.core.formatters.formatPercent

/**
 * compareTo is used instead of equals so that a zero with any scale, such as 0.00, still counts as
 * zero and falls through to the money amount.
 */
fun Shop.formatCashback(languageCode: String): CharSequence {
    return if (this.cashbackPercent.compareTo(BigDecimal.ZERO) != 0) {
            formatPercent(cashbackPercent)
        } else {
            formatMoneyAmount(cashbackAmount,
                    this.cashbackCurrency, languageCode)
        }
}

fun Shop.formatCashbackWithSmallerSizePercentOrCurrency(context: Context, languageCode: String): CharSequence {
    val cashbackText = formatCashback(languageCode)
    // The span starts after the last space, so "12.50 USD" gives start 6 and covers "USD". With no
    // space, lastIndexOf returns -1 and start becomes 0, so the whole text is covered.
    var start = cashbackText.lastIndexOf(' ') + 1
    // For percent text such as "5%", only the final '%' is styled (start 1). The text must not be
    // empty, because last() throws on an empty sequence.
    if (cashbackText.last() == '%') {
        start = cashbackText.length - 1
    }

    val spannable = SpannableString(cashbackText)
    // Converts 16sp to pixels with the current display metrics, so the size follows the user's
    // font scale.
    val textSize = context.resources.run {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, displayMetrics)
    }

    spannable.setSpan(AbsoluteSizeSpan(textSize.toInt()), start, cashbackText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannable
}
