/*
 * Error envelope whose errors list is left untyped; its entries are never inspected.
 */
package ru.ralvodex.switips.data.network.models

data class ApiErrorNM(
    val key: String?,
    val msgTitle: String?,
    val msgUser: String?,
    val msgDev: String?,
    val errors: List<Any>?,
    val message: Any?
)
