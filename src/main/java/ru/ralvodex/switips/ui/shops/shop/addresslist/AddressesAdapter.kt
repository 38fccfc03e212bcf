/*
 * Shows each address's text in an address_list_item row. Every holder gets its own ClickListener
 * over the relay that the controller shares. Each bind resets the row's click listener and sets
 * currentData to the item just bound, so a recycled row's listener holds the newest item rather
 * than an older one.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.core.util.ClickListener
import ru.ralvodex.switips.ui.shops.R

class AddressesAdapter(private val clicks: PublishRelay<AddressData>): ItemListAdapter<AddressesAdapter.AddressData, RecyclerView.ViewHolder>(R.layout.address_list_item) {

  override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = ViewHolder(itemView, ClickListener(clicks))
  override fun bindItem(holder: RecyclerView.ViewHolder, item: AddressData) {
    (holder as ViewHolder).bind(item)
  }

  class ViewHolder(view: View, private val clickListener: ClickListener<AddressData>) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.address_list_item_text)

    fun bind(item: AddressData) {
      itemView.setOnClickListener(clickListener)
      clickListener.currentData = item

      with(item.address) {
        titleView.text = address
      }
    }
  }

  /**
   * A plain class, not a data class, so two wrappers of the same address are not equal.
   */
  class AddressData(val address: Shop.Address)
}
