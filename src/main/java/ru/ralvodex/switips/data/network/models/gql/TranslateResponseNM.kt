/*
 * Holds a response whose data carries nullable locales, three nested string-keyed maps ending in
 * string values.
 */
package ru.ralvodex.switips.data.network.models.gql

data class TranslateResponseNM(
    val data: TranslateResponseNMData?
) {
    data class TranslateResponseNMData(
        val locales: Map<String, Map<String, Map<String, String>>>?
    )
}
