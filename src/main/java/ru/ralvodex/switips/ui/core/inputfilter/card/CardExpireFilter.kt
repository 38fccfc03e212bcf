/*
 * Blocks card-expiry edits whose resulting month is invalid. filter splices source into dest
 * between dstart and dend and removes slashes. It returns "" to drop the edit or null to accept
 * it.
 */
package ru.ralvodex.switips.ui.core.inputfilter.card

import android.text.InputFilter
import android.text.Spanned

import timber.log.Timber

/**
 * filter for month/year expire in credit-card.
 * allows only valid format
 */
class CardExpireFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destBeforeEdit = dest?.subSequence(0, dstart)?.toString()
        val destAfterEdit = dest?.subSequence(dend, dest.length)?.toString()
        val destCombinedEdit = "$destBeforeEdit$source$destAfterEdit"
        val destCombinedEditDigitsOnly =
            destCombinedEdit.filter { it != '/' }
        Timber.d(isValidPartialExpiry(destCombinedEditDigitsOnly).toString())
        return if (!isValidPartialExpiry(destCombinedEditDigitsOnly)) "" else null
    }

    /**
     * Checks only the first two characters: "0" followed by 1–9, or "1" followed by 0–2. So "13"
     * fails, while "129" and "1" pass. An empty or null text passes.
     */
    fun isValidPartialExpiry(text: CharSequence?): Boolean {
        return text.isNullOrEmpty() ||
                ("01".contains(text.first()) &&
                        (text.length == 1 ||
                                (text.first() in "0") && (text[1] in "123456789") ||
                                (text.first() in "1") && (text[1] in "012")))
    }
}
