/*
 * Formats a card expiry field as the user types. afterTextChanged drops every slash, puts one
 * after the second character, keeps at most four characters and writes the result back into the
 * Editable. beforeTextChanged records whether the edit removed text, and the formatting flag stops
 * the watcher's own rewrite from being processed again.
 */
package ru.ralvodex.switips.ui.core.formatters.card

import android.text.Editable
import android.text.TextWatcher

internal class CardExpireWatcher : TextWatcher {

    private var deleting: Boolean = false
    private var formatting: Boolean = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!formatting && s != null) {
            deleting = count > after
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // not need
    }

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return

        val text = s.toString()

        val withoutSlashes: String = buildString {
            text.forEach { if (it != '/') append(it) }
        }

        val formatted = buildString {
            withoutSlashes.forEachIndexed { index, char ->
                append(char)
                // For example, "1225" becomes "12/25", and "12253" stops at index 3, which gives
                // "12/25".
                if (index == 1) append('/')
                if (index == 3) return@buildString
            }
        }
        // While deleting, the text is left as typed. Without this check, backspacing "12/" to "12"
        // would put the slash straight back.
        if (formatted != text && !deleting) {
            formatting = true
            s.clear()
            s.insert(0, formatted)
            formatting = false
        }
    }
}
