/*
 * Holder for the error row; its layout needs no data, so bind does nothing.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListCityErrorHolder(view: View) : CityHolder(view) {

  override fun bind(item: BindingViewHolder.Item<CityUI>) {
  }
}
