package ru.ralvodex.switips.ui.core.util

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

/**
 * Allows at most [digitsBeforeZero] digits before the decimal separator and at most
 * [digitsAfterZero] digits after it; values starting with "00" are rejected.
 *
 * For example, with 4 and 2 and '.' as the decimal separator the pattern is:
 * [0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?
*/
class DecimalInputFilter(digitsBeforeZero : Int, digitsAfterZero : Int) : InputFilter {
    var pattern : Pattern
    init {
        // The separator comes from the default locale when the filter is built, so it may be ','
        // or '.' depending on the device.
        val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
        val decimalSeparator = decimalFormatSymbols.getDecimalSeparator()
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}+((\\" + decimalSeparator + "[0-9]{0," + digitsAfterZero + "})?)||(\\" + decimalSeparator + ")?")
    }
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // An empty source is a deletion, and returning null lets it through unchecked.
        if (source.isEmpty()) return null
        // Builds the text as it would look after the edit and checks all of it. For example, "12"
        // with "3" inserted at 2 gives "123".
        val newString = dest.toString().replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        // Returning "" rejects the typed characters. Returning null keeps them as typed.
        if (!pattern.matcher(newString).matches() || newString.startsWith("00")) {
            return ""
        } else return null
    }
}
