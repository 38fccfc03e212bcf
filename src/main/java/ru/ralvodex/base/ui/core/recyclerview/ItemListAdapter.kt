/*
 * Fixes the header and footer holder types to plain RecyclerView.ViewHolder, leaving the item
 * holder type open.
 */
package ru.ralvodex.base.ui.core.recyclerview

import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<T, VH : RecyclerView.ViewHolder> constructor(itemLayout: Int) : ListAdapter<T, VH, RecyclerView.ViewHolder, RecyclerView.ViewHolder>(itemLayout)
