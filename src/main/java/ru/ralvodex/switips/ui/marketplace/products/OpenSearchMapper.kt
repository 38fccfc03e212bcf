/*
 * Maps every Unit emission to the single OpenSearch object, ignoring it.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

object OpenSearchMapper : Function<Unit, OpenSearch> {
    override fun apply(value: Unit): OpenSearch {
        return OpenSearch
    }
}
