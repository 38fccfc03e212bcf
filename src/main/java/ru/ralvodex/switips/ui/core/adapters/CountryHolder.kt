/*
 * Shared base for the country list holders, each binding CountryUI items.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class CountryHolder(view: View) : BindingViewHolder<CountryUI>(view)
