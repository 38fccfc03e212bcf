package ru.ralvodex.switips.ui.authentication.signup

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView

fun TextView.linkBetweenUnderscores(url: String) {
    val str = text
    val firstChar = str.indexOf('_')
    val lastChar = str.lastIndexOf('_')
    // Needs two distinct underscores; otherwise the text is left as it is.
    if (firstChar == -1 || lastChar == -1 || firstChar >= lastChar) return
    val sb = StringBuilder()
    for (it in str) {
        val char = it.toChar()
        if (char != '_') {
            sb.append(char)
        }
    }
    val spannableString = SpannableString(sb)
    // With the first underscore gone, the link runs from firstChar to lastChar-1; "a _b_ c" links
    // 2..3, the "b".
    spannableString.setSpan(URLSpan(url), firstChar, lastChar - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    text = spannableString
    movementMethod = LinkMovementMethod.getInstance()
}
