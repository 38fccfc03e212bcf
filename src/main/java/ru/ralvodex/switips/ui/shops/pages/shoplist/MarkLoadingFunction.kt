/*
 * Passes each Page through unchanged and marks the adapter as loading, so later requests can be
 * filtered out.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import io.reactivex.functions.Function
import ru.ralvodex.switips.ui.shops.pages.shoplist.ShopsAdapter.Page

internal class MarkLoadingFunction(
        private val adapter: ShopsAdapter
) : Function<Page, Page> {
    override fun apply(t: Page): Page {
        adapter.isLoading = true
        return t
    }
}
