/*
 * Strings longer than maxLength are cut to maxLength characters, the last being one ellipsis; for
 * example, "abcdefg" with maxLength 5 becomes "abcd…".
 */
package ru.ralvodex.base.ui.core.util

fun String.ellipsizeEnd(maxLength: Int): String {
    return if (this.length > maxLength) {
        this.take(maxLength - 1) + "\u2026"
    } else {
        this
    }
}
