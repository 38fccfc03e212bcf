/*
 * Copies each edited text into the phone number, which must be a SimplePhoneNumber because of the
 * cast. It then replaces the field with the masked result unless the user is deleting or the mask
 * is locked. The formatting flag keeps that replacement from triggering a second pass.
 */
package ru.ralvodex.switips.ui.core.formatters.phone

import android.text.Editable
import android.text.TextWatcher

internal class PhoneNumberWatcher(private val phoneNumber: PhoneNumber) : TextWatcher {

    private var formatting: Boolean = false
    private var deleting: Boolean = false
    private var maskLocked: Boolean = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!formatting && s != null) {
            // Removing characters that reach the end of the text does not count as deleting. For
            // example, backspace at the end of "+7" has start 1 and count 1, which equals length
            // 2, so formatting continues.
            deleting = count > after && start + count != s.length
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // not need
    }

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return

        val text: String = s.toString()

        (phoneNumber as SimplePhoneNumber).setNumber(text)
        // After a deletion inside the text, formatting stays off until the field is reduced to a
        // single character.
        if (deleting) maskLocked = true
        if (text.length == 1) maskLocked = false
        if (text.isNotEmpty() && !deleting && !maskLocked) phoneNumber.extractPhoneWithFormatting().let { formatted ->
            formatting = true
            s.clear()
            s.insert(0, formatted)
            formatting = false
        }
    }
}
