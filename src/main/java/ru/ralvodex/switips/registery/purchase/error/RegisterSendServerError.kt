/*
 * Server error data: text, code and key, plus button resource ids and flags for repeat and report
 * actions.
 */
package ru.ralvodex.switips.registery.purchase.error

data class RegisterSendServerError(
        val title: String,
        val message: String,
        val positiveRes: Int,
        val negativeRes: Int = 0,
        val isPositiveForRepeat: Boolean = false,
        val isNegativeForReport: Boolean = true,
        val code: Int,
        val key: String
)
