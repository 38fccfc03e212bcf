// Stand-in for thoughtbot expandablerecyclerview (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
