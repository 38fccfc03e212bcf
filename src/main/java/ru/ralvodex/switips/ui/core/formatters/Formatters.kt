/*
 * Turns a decimal number held in a string into grouped text with at most two fraction digits. Only
 * "en" has its own branch, with comma grouping and a dot; every other code goes to formatRuAmount,
 * which groups with spaces and uses a comma. Both paths cut an all-zero fraction, truncate past
 * two digits, parse to Double and reformat, then remove a zero cent part unless showCents is set.
 */
package ru.ralvodex.switips.ui.core.formatters

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun formatAmount(
  value: String,
  languageCode: String,
  showCents: Boolean = false
): StringBuilder {
  return when {
    languageCode == "ru" || languageCode == "kk" || languageCode == "uk" || languageCode == "es" -> {
      formatRuAmount(value, showCents)
    }
    languageCode == "en" -> {
      val prefix = ""

      val outputBuilder: StringBuilder = StringBuilder(value.length + 2)
      outputBuilder.append(value)
      val decimalIndex = outputBuilder.lastIndexOf('.')
      // Counts the digits after the separator, for example 1 for "12.3"; it is only used when
      // decimalIndex is not -1.
      val cents = outputBuilder.length - 1 - decimalIndex

      if (isZeroTailFrom(decimalIndex + 1, outputBuilder)) {
        outputBuilder.delete(decimalIndex, outputBuilder.length)
      }

      // Truncates rather than rounds to two fraction digits, so "1.239" becomes "1.23".
      if (decimalIndex != -1 && decimalIndex + 2 + 1 <= outputBuilder.length) {
        outputBuilder.delete(decimalIndex + 2 + 1, outputBuilder.length)
      }

      val format = NumberFormat.getCurrencyInstance(Locale.US).apply {
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.currencySymbol = prefix
        symbols.groupingSeparator = ','
        symbols.monetaryDecimalSeparator = '.'
        (this as DecimalFormat).decimalFormatSymbols = symbols
      }

      val tmp = outputBuilder.toString()
      val amount = format.format(tmp.toDouble()).trim()
      outputBuilder.clear()
      outputBuilder.append(amount)


      if (decimalIndex != -1 && cents < 2) {
        repeat(2 -cents) {
          // True for one fraction digit after a separator at index 1 whose zero tail was cut; for
          // example, "0.0" leaves tmp as "0", so no zero is padded.
          val zeroWithoutBrackets = 0 == cents - 1 && decimalIndex == 1 &&
              !(tmp.contains(",") || tmp.contains("."))

          if (!zeroWithoutBrackets && outputBuilder.length <= tmp.length) {
            outputBuilder.append("0")
          }
        }
      }

      if (!showCents) {
        // "5.00" was cut to "5" and then reformatted to "5.00", so this yields "5"; a cent part
        // like ".50" is kept.
        val processed = outputBuilder.toString().replace(".00", "")
        outputBuilder.clear()
        outputBuilder.append(processed)
      }
      return outputBuilder
    }
    else -> {
      formatRuAmount(value, showCents)
    }
  }
}

internal fun formatRuAmount(value: String, showCents: Boolean): StringBuilder {
  val outputBuilder: StringBuilder = StringBuilder(value.length + 2)
  outputBuilder.append(value.replace('.', ','))
  val decimalIndex = outputBuilder.lastIndexOf(',')
  val cents = outputBuilder.length - 1 - decimalIndex

  if (isZeroTailFrom(decimalIndex + 1, outputBuilder)) {
    outputBuilder.delete(decimalIndex, outputBuilder.length)
  }

  if (decimalIndex != -1 && decimalIndex + 2 + 1 <= outputBuilder.length) {
    outputBuilder.delete(decimalIndex + 2 + 1, outputBuilder.length)
  }

  // A plain pattern: a currency format groups with the monetary separator on the JVM, not ' '.
  val format = DecimalFormat("#,##0.00").apply {
    val symbols = DecimalFormatSymbols()
    symbols.currencySymbol = ""
    symbols.groupingSeparator = ' '
    symbols.decimalSeparator = ','
    this.decimalFormatSymbols = symbols
  }

  val tmp = outputBuilder.toString().replace(',', '.')
  val amount = format.format(tmp.toDouble()).trim()
  outputBuilder.clear()
  outputBuilder.append(amount)

  if (decimalIndex != -1 && cents < 2) {
    repeat(2 -cents) {
      val zeroWithoutBrackets = 0 == cents - 1 && decimalIndex == 1 &&
          !(tmp.contains(".") || tmp.contains(","))

      // The pattern already prints two fraction digits, so the text is usually longer than tmp and
      // nothing is appended; for example, "0.5" gives "0,50", and 4 > 3.
      if (!zeroWithoutBrackets && outputBuilder.length <= tmp.length) {
        outputBuilder.append("0")
      }
    }
  }

  if (!showCents) {
    val processed = outputBuilder.toString().replace(",00", "")
    outputBuilder.clear()
    outputBuilder.append(processed)
  }
  return outputBuilder
}
fun isZeroTailFrom(index: Int, seq: CharSequence): Boolean {
  // With no separator the caller passes 0, and returning false stops it deleting from index -1, as
  // for "0". A trailing separator such as "5." gives an empty loop and true, which removes the
  // separator.
  if (index < 1) {
    return false
  }
  for (i in index until seq.length) {
    if (seq[i] != '0') {
      return false
    }
  }
  return true
}

/** formatAmount under the name the money formatters call; trimZeroFraction drops a zero cent part. */
fun formatFloat(value: String, languageCode: String, trimZeroFraction: Boolean = true): StringBuilder =
  formatAmount(value, languageCode, !trimZeroFraction)

/** Puts the currency sign in front of the formatted amount, as "en" writes it. */
fun formatCurrency(sign: String, amount: StringBuilder): StringBuilder = amount.insert(0, sign)
