/*
 * Wraps a data object whose shop count is nullable, so callers must handle a missing count.
 */
package ru.ralvodex.switips.data.network.models

data class ShopsCountResponseNM(
    val data: Data
) {
    data class Data(val shops_count: Int?)
}
