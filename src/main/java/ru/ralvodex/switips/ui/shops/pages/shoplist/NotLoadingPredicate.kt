/*
 * Lets a Page request through only while the adapter is not already loading a page.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import io.reactivex.functions.Predicate
import ru.ralvodex.switips.ui.shops.pages.shoplist.ShopsAdapter.Page

internal class NotLoadingPredicate(
        private val adapter: ShopsAdapter
) : Predicate<Page> {
    override fun test(t: Page): Boolean {
        return !adapter.isLoading
    }
}
