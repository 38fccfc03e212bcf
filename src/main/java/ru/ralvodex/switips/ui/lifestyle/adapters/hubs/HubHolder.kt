/*
 * Common base type, so the adapter can return any of its three row holders.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class HubHolder(view: View) : BindingViewHolder<HubUI>(view)
