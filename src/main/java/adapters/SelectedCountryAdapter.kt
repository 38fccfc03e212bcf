/*
 * Shows countries with check marks in the platform's multiple-choice row layout and reports taps
 * through a relay. The adapter never toggles a row itself. The screen must build a new list and
 * pass it to updateItems, which redraws all rows.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.switips.domain.entities.profile.Country

/**
 * Countries with their checked flag; a tap emits the row's pair, and the screen's state toggles it.
 */
class SelectedCountryAdapter : RecyclerView.Adapter<SelectedCountryAdapter.ViewHolder>() {

    /**
     * A PublishRelay never terminates, and it drops taps made before anything subscribes.
     */
    val clicks: PublishRelay<Pair<Country, Boolean>> = PublishRelay.create()

    var items: List<Pair<Country, Boolean>> = emptyList()
        private set

    /**
     * Replaces the whole list and redraws every row with notifyDataSetChanged, so rows get no
     * per-item change animation.
     */
    fun updateItems(items: List<Pair<Country, Boolean>>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as CheckedTextView).apply {
            text = item.first.title
            isChecked = item.second
            // The listener captures the pair bound at this moment, so a tap reports the flag as it
            // was shown. For example, tapping an unchecked row emits (country, false).
            setOnClickListener { clicks.accept(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
