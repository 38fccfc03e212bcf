/*
 * Provides RxJava functions turning a CharSequence into a String snapshot; both constants convert
 * identically, one per field.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import io.reactivex.functions.Function

internal class TextToStringMapper {
    companion object {
        val PASSWORD = Function<CharSequence, String> { it.toString() }
        val CONFIRMATION = Function<CharSequence, String> { it.toString() }
    }
}
