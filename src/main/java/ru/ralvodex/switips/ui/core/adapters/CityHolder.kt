/*
 * Shared base for the city list's row holders, each binding a CityUI item.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class CityHolder(view: View) : BindingViewHolder<CityUI>(view)
