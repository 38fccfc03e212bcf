/*
 * Groups a card number into blocks of four as the user types, rewriting the Editable after each
 * insertion. Deletions are left alone, as recorded in beforeTextChanged, and the formatting flag
 * keeps the watcher's own rewrite from re-entering afterTextChanged.
 */
package ru.ralvodex.switips.ui.core.formatters.card

import android.text.Editable
import android.text.TextWatcher

internal class CardNumberWatcher : TextWatcher {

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

        val withoutSpaces: String = buildString {
            text.forEach { if (it != ' ') append(it) }
        }

        val formatted = buildString {
            withoutSpaces.forEachIndexed { index, char ->
                append(char)
                // Sixteen digits give "1234 5678 9012 3456". The index + 1 < 16 check stops a
                // space after the sixteenth character and after anything past it.
                if ((index + 1) % 4 == 0 && index + 1 < 16) append(' ')
                // Characters beyond the twentieth non-space character are dropped.
                if (index == 19) return@buildString
            }
        }
        if (formatted != text && !deleting) {
            formatting = true
            s.clear()
            s.insert(0, formatted)
            formatting = false
        }
    }
}
