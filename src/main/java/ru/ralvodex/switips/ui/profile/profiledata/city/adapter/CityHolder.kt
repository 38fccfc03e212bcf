/*
 * Common base for the city list's holders, each bound to a CityUI item.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city.adapter

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

internal abstract class CityHolder(view: View) : BindingViewHolder<CityUI>(view)
