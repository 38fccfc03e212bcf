/*
 * Lists bonus-type filters as radio buttons, each tied to an item whose selected flag drives the
 * checked state, and publishes taps on filterClicks. Every ViewHolder receives the relay and the
 * adapter itself, so its FilterDetailsClickListener can reach the adapter's items to clear earlier
 * selections and rebind those rows. bindFilterBonusType copies the flag into the button, maps the
 * BonusType to a label, and forwards button taps to the listener. The listener's selected field is
 * updated on every bind.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.finance.BonusType
import ru.ralvodex.switips.domain.entities.finance.FilterBonusType
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.views.FilterRadioButton

class FilterBonusTypeAdapter : ItemListAdapter<FilterBonusType, RecyclerView.ViewHolder>(R.layout.bonus_type_list_item) {

    /**
     * Emits the tapped FilterBonusType before the selected flags in items are changed, so a
     * subscriber reading the flags during emission still sees the old selection.
     */
    val filterClicks = PublishRelay.create<FilterBonusType>()

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ViewHolder(filterClicks, itemView, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: FilterBonusType) {
        holder as ViewHolder
        holder.bindFilterBonusType(item)
    }

    class ViewHolder(
            clicks: PublishRelay<FilterBonusType>,
            itemView: View,
            filterBonusTypeAdapter: FilterBonusTypeAdapter
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        val clickListener = FilterDetailsClickListener(
            clicks, filterBonusTypeAdapter
        )

        override val containerView: View?
            get() = itemView


        fun bindFilterBonusType(item: FilterBonusType) {
            val res = itemView.resources

            clickListener.selected = item

            itemView.findViewById<FilterRadioButton>(R.id.filter_bonus_new)!!.isChecked = item.selected
            // This when has no else branch, so a new BonusType value needs its own string here
            // before the code compiles.
            val resBonusType: Int = when (item.bonusType) {
               BonusType.CertificateBonus -> R.string.CertificateBonus
               BonusType.ConvertIn -> R.string.ConvertIn
               BonusType.ConvertOut -> R.string.ConvertOut
               BonusType.OtherBonus -> R.string.OtherBonus
               BonusType.PayOut -> R.string.PayOut
               BonusType.PersonalBonus -> R.string.PersonalBonus
               BonusType.ReferralBonus -> R.string.ReferralBonus
               BonusType.ShopBonus -> R.string.ShopBonus
               BonusType.ShopConnectBonus -> R.string.ShopConnectBonus
               BonusType.TeamBonus -> R.string.TeamBonus
               BonusType.Unknown -> R.string.UnknownBonus
            }
            itemView.findViewById<FilterRadioButton>(R.id.filter_bonus_new)!!.text =
                    itemView.context.getString(resBonusType)

            // Only the radio button forwards taps. itemView is passed to onClick, which does not
            // use its argument.
            itemView.findViewById<FilterRadioButton>(R.id.filter_bonus_new)!!.setOnClickListener {
              clickListener.onClick(itemView)
            }
        }
    }

    class FilterDetailsClickListener(
            private val clicks: PublishRelay<FilterBonusType>,
            private val adapter: FilterBonusTypeAdapter
                    ) : View.OnClickListener {
        /**
         * Set on each bind. While it is null, taps do nothing.
         */
        var selected: FilterBonusType? = null

        /**
         * Example with items A (selected) and B: tapping B emits B, clears A and rebinds position
         * 0 unchecked, then marks B selected. Tapping the already selected A clears it, rebinds
         * it, and sets it back to true.
         */
        override fun onClick(v: View?) {
            selected?.let {
                clicks.accept(it)
                // The selected items are collected before any flag changes, so the tapped item is
                // marked only after the earlier ones are cleared.
                val selectedFilters = adapter.items.filter { item -> item.selected }
                selectedFilters.forEach { item -> item.selected = false }
                selectedFilters
                        .map { item -> adapter.items.indexOf(item) }
                        .forEach { position -> adapter.notifyItemChanged(position) }
                it.selected = true
            }
        }
    }
}
