/*
 * Holds a list of characteristics set through updateItems and binds each one into the platform's
 * two-line list row. The key goes in the first line and the values, joined, go in the second.
 */
package ru.ralvodex.switips.ui.marketplace.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.ralvodex.switips.domain.entities.market.Characteristic

/**
 * Lists product characteristics, one row each: the name above its values.
 */
class CharacteristicAdapter : RecyclerView.Adapter<CharacteristicAdapter.ViewHolder>() {

    private var items: List<Characteristic> = emptyList()

    fun updateItems(items: List<Characteristic>) {
        this.items = items
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Values are joined with a comma and a space, so [Red, Blue] shows as "Red, Blue" and an
        // empty list shows as blank text.
        val item = items[position]
        (holder.itemView.findViewById<View>(android.R.id.text1) as TextView).text = item.key
        (holder.itemView.findViewById<View>(android.R.id.text2) as TextView).text = item.values.joinToString(", ")
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
