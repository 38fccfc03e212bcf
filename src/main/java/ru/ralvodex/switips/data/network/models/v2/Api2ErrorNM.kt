/*
 * Carries an API error with a key, message texts and an error list, all nullable.
 */
package ru.ralvodex.switips.data.network.models.v2

data class Api2ErrorNM (
    val key: String?,
    val msgTitle: String?,
    val msgUser: String?,
    val msgDev: String?,
    val errors: List<String>?
)
