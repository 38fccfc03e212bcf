/*
 * Displays State items as list rows with a label chosen by language, and relays row taps. The
 * adapter gives every ViewHolder it creates the same clicks relay and language code. bindItem
 * casts the item to State and passes it to the holder. The holder sets the title and points its
 * reused click listener at that state, so a tap pushes the currently bound State into clicks.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.profile.State
import ru.ralvodex.switips.ui.balance.R

class StateAdapter(val languageCode: String) : ItemListAdapter(R.layout.state_list_item) {

    /**
     * One relay shared by every holder; subscribers receive the State of whichever row was tapped.
     */
    val clicks = PublishRelay.create<State>()

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any) {
        val vh = holder as ViewHolder
        val state = item as State
        vh.bind(state)
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = ViewHolder(clicks, itemView, languageCode)

    class StateClickListener(val clicks: PublishRelay<State>) : View.OnClickListener {
        // Replaced on every bind, so a recycled row reports its current State. A tap before any
        // bind emits nothing.
        var item: State? = null

        override fun onClick(v: View) {
            item?.also { clicks.accept(it) }
        }
    }

    class ViewHolder(clicks: PublishRelay<State>, itemView: View, val languageCode: String) : RecyclerView.ViewHolder(itemView) {
        /**
         * One listener per holder, reused across binds rather than created anew each time.
         */
        val clickListener = StateClickListener(clicks)

        fun bind(state: State) {
            // Only ru, kk and uk show label; every other code, including en and es, shows labelEn.
            when(languageCode){
                "ru","kk","uk" -> itemView.findViewById<TextView>(R.id.state_item_title)!!.text = state.label
                "en","es" -> itemView.findViewById<TextView>(R.id.state_item_title)!!.text = state.labelEn
                else -> itemView.findViewById<TextView>(R.id.state_item_title)!!.text = state.labelEn
            }
            clickListener.item = state
            itemView.findViewById<ConstraintLayout>(R.id.state_item_root)!!.setOnClickListener(clickListener)
        }
    }
}
