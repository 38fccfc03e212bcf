/*
 * Adapts a lambda into a text watcher called after each edit.
 */
package ru.ralvodex.switips.ui.core.util

import android.text.Editable

class AfterTextWatcher(val action: (Editable?) -> Unit) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        action.invoke(s)
    }
}
