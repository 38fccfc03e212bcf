/*
 * Base RecyclerView adapter that lays out optional headers, then the item list, then optional
 * footers. headerCount and footerCount fix how many slots exist, but only slots flagged true in
 * headerVisible or footerVisible take up positions, so every position calculation counts visible
 * slots first. Subclasses supply the item view holder and its binding, and setItems replaces the
 * list and refreshes the whole adapter.
 */
package ru.ralvodex.base.ui.core.recyclerview

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ListAdapter<T, VH, HH, FH> constructor(val itemLayout : Int, val headerCount: Int = 0, val footerCount: Int = 0)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    where VH : RecyclerView.ViewHolder,
          HH : RecyclerView.ViewHolder,
          FH : RecyclerView.ViewHolder {

  abstract fun createViewHolder(view: View): VH
  abstract fun bindItem(holder: VH, item: T)

  /**
   * SparseBooleanArray defaults to false, so no header or footer shows until its index is set to
   * true.
   */
  val headerVisible = SparseBooleanArray(headerCount)
  val footerVisible = SparseBooleanArray(footerCount)

  var items: List<T> = listOf()
    private set
  fun setItems(value: List<T>) {
    items = value
    notifyDataSetChanged()
  }


  fun countFooters(): Int {
    var count = 0
    for (i in 0 until footerCount) {
      if (footerVisible.get(i)) count++
    }
    return count
  }

  fun countHeaders(): Int {
    var count = 0
    for (i in 0 until headerCount) {
      if (headerVisible.get(i)) count++
    }
    return count
  }

  /**
   * Maps an adapter position to a footer slot index by walking the visible footers after the
   * headers and items. With headerCount 2 and only header 1 visible, 3 items and footer 0 visible,
   * position 4 gives 0, and any position that is not a footer gives -1.
   */
  fun getFooterPosition(position: Int): Int {
    var c = countHeaders() + items.size
    for (i in 0 until footerCount) {
      if (footerVisible.get(i)) {
        if (c == position) return i
        c++
      }
    }
    return -1
  }

  fun getHeaderPosition(position: Int): Int {
    var c = 0
    for (i in 0 until headerCount) {
      if (headerVisible.get(i)) {
        if (c == position) return i
        c++
      }
    }
    return -1
  }

  fun isFooter(position: Int): Boolean {
    if (countFooters() == 0) return false
    val pos = countHeaders() + items.size
    return position >= pos && position < pos + countFooters()
  }

  override fun getItemCount(): Int {
    return countHeaders() + items.size + countFooters()
  }

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when {
     position in 0 until countHeaders() -> TODO("implement to bind header at ${getHeaderPosition(position)}")
      isFooter(position) -> TODO("implement to bind footer at ${getFooterPosition(position)}")
    }
    (if (position >= countHeaders() && position < items.size + countHeaders()) items[position - countHeaders()] else null)!!
        .let {
          bindItem(holder as VH, it)
        }
  }

  // Header view types start at 0, footer view types at 500, items use 999
  override fun getItemViewType(position: Int): Int {
    // Header and footer types use the slot index, not the visible order, so when header 0 is
    // hidden, header 1 still gets type 1.
    return when {
        position in 0 until countHeaders() -> 0 + getHeaderPosition(position)
        isFooter(position) -> 500 + getFooterPosition(position)
        else -> 999
      }
  }

  /**
   * Returns the item's adapter position, offset by the visible headers, or -1 for null or for an
   * item that is not in the list.
   */
  fun positionOf(item: T?): Int {
    val index = if (item == null) -1 else items.indexOf(item)
    return if (index < 0) -1 else countHeaders() + index
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
        in 0 until 500 -> TODO("implement to create header at ${viewType - 0}")
        in 500 until 999 -> TODO("implement to create footer at ${viewType - 500}")
        else -> {
        val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        createViewHolder(view)
      }
    }
  }

}
