/*
 * Shows Country items as rows with a name and an optional leading flag icon, and reports row taps
 * through one shared clicks relay. Every ViewHolder gets that relay and owns one click listener.
 * bind points that listener at the current item, so a recycled row reports the country it shows
 * now.
 */
package country

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.core.R as CoreR

internal class CountriesAdapter() : ItemListAdapter<Country, RecyclerView.ViewHolder>(R.layout.profile_item) {

  /**
   * Emits the Country of each tapped row. A PublishRelay keeps no history, so subscribers see only
   * taps made after they subscribe.
   */
  val clicks = PublishRelay.create<Country>()

  override fun createViewHolder(itemView: View) = ViewHolder(clicks, itemView)

  /**
   * The cast assumes the holder was built by createViewHolder above.
   */
  override fun bindItem(holder: RecyclerView.ViewHolder, item: Country) {
    (holder as CountriesAdapter.ViewHolder).bind(item)
  }

  class ViewHolder(
    clicks: PublishRelay<Country>,
    itemView: View
  ) : RecyclerView.ViewHolder(itemView), LayoutContainer {
    private val clickListener = CountryClickListener(clicks)

    override val containerView: View
      get() = itemView

    fun bind(country: Country) {
      clickListener.selectedCountry = country
      itemView.setOnClickListener(clickListener)
      itemView.findViewById<TextView>(R.id.country_list_item_name).text = country.name
      // Ids are matched as exact strings. Any other id passes 0, which leaves the start drawable
      // empty, and the other three sides are always cleared.
      itemView.findViewById<TextView>(R.id.country_list_item_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
        when (country.id) {
          "690791" -> CoreR.drawable.ic_ukraine
          "1522867" -> CoreR.drawable.ic_kazahstan
          "1814991" -> CoreR.drawable.ic_china
          "2017370" -> CoreR.drawable.ic_russia
          "6252001" -> CoreR.drawable.ic_united_states_flag_icon_round
          "630336" -> CoreR.drawable.ic_balarus
          "617790" -> CoreR.drawable.ic_moldova_flag_round
          else -> 0
        }, 0, 0, 0
      )
    }
  }

  class CountryClickListener(private val clicks: PublishRelay<Country>)
    : View.OnClickListener {

    var selectedCountry: Country? = null

    override fun onClick(v: View?) {
      // Does nothing until a country has been bound.
      selectedCountry?.let { clicks.accept(it) }
    }
  }
}
