/*
 * Rounds half-up to two places, formats with "ru", and appends "%".
 */
package ru.ralvodex.switips.ui.core.formatters

import java.math.BigDecimal
import java.math.RoundingMode

fun formatPercent(value: BigDecimal): String =
    formatFloat(value.setScale(2, RoundingMode.HALF_UP).toPlainString(), "ru").toString() + "%"
