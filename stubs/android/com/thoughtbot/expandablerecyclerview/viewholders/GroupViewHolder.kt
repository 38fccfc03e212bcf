// Stand-in for thoughtbot expandablerecyclerview (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener

/** A click on the row toggles the group and plays expand()/collapse(). */
open class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
  private var listener: OnGroupClickListener? = null

  init {
    itemView.setOnClickListener(this)
  }

  fun setOnGroupClickListener(listener: OnGroupClickListener?) {
    this.listener = listener
  }

  override fun onClick(v: View) {
    val expanded = listener?.onGroupClick(adapterPosition) ?: return
    if (expanded) expand() else collapse()
  }

  open fun expand() {}

  open fun collapse() {}
}
