/*
 * Wraps another Function0 and calls it unchanged when invoked.
 */
package ru.ralvodex.switips.ui.marketplace.products

internal class ProductsPresenterCommand9(
    private val function: Function0<Unit>
) : Function0<Unit> {

  override fun invoke() = function.invoke()
}
