/*
 * After each edit, shrinks the trailing part of a money string with one reused AbsoluteSizeSpan,
 * which setSpan moves rather than duplicates.
 */
package ru.ralvodex.switips.ui.core.util

import android.text.Editable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

class MoneyTextWatcher(private val smallPartSize: Int) : SimpleTextWatcher() {

    private val smallPartSpan = AbsoluteSizeSpan(smallPartSize)

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            val text = editable.toString()
            // Comma beats dot, and dot beats space: "12,50" gives 3, shrinking "50"; "1 000" gives
            // 1 with no +1, so the space is shrunk too.
            val startSpanIndex = when {
                text.contains(",") -> text.lastIndexOf(",") + 1
                text.contains(".") -> text.lastIndexOf(".") + 1
                text.contains(" ") -> text.lastIndexOf(" ")
                else -> text.length
            }
            if (startSpanIndex != editable.length) {
                editable.setSpan(smallPartSpan, startSpanIndex, editable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                editable.removeSpan(smallPartSpan)
                return
            }
        }
    }
}
