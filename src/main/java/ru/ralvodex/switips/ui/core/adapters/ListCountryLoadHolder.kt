/*
 * Holder for the loading row. bind does nothing, so the inflated layout is shown unchanged.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListCountryLoadHolder(view: View) : CountryHolder(view) {
    override fun bind(item: BindingViewHolder.Item<CountryUI>) {}
}
