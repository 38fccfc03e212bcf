/*
 * Wraps a ShopsFilter.Type value into a new TypeChanged event, without changing it.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

object TypeChangedIntent : Function1<ShopsFilter.Type, TypeChanged> {

    override fun invoke(p1: ShopsFilter.Type): TypeChanged = TypeChanged(p1)
}
