/*
 * Wraps a Boolean flag into a new VipChanged event.
 */
package ru.ralvodex.switips.ui.shops.filter

object VipChangedIntent : Function1<Boolean, VipChanged> {

    override fun invoke(p1: Boolean): VipChanged = VipChanged(p1)
}
