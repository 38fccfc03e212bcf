/*
 * Wraps a Boolean flag into a new SwitplanetChanged event.
 */
package ru.ralvodex.switips.ui.shops.filter

object SwitplanetChangedIntent : Function1<Boolean, SwitplanetChanged> {

    override fun invoke(p1: Boolean): SwitplanetChanged = SwitplanetChanged(p1)
}
