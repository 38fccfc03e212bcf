/*
 * Error envelope parsed by Moshi; errors is typed so that each entry's message can be compared.
 */
package ru.ralvodex.switips.data.network.models

data class ApiErrorGQLNM(
    val key: String?,
    val msgTitle: String?,
    val msgUser: String?,
    val msgDev: String?,
    val errors: List<ErrorNM>?,
    val message: Any?
) {
    data class ErrorNM(
        val message: String?
    )
}
