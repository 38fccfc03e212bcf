/*
 * Shows each story as one page in a RecyclerView, with the story's picture, and sends taps on that
 * page into the shared onClickRelay. createViewHolder gives every holder its own ClickListener
 * built on that same relay. bindItem hands the item to the holder, which sets the picture and
 * updates the listener's currentData to that item.
 */
package ru.ralvodex.switips.ui.stories

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.stories_page.view.*

import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.ui.core.util.ClickListener
import ru.ralvodex.switips.ui.stories.adapter.StoryUiModel

class StoriesPageAdapter(val onClickRelay: PublishRelay<StoryUiModel>):
    ItemListAdapter<StoryUiModel, StoriesPageAdapter.ViewHolder>(R.layout.stories_page) {
    override fun createViewHolder(itemView: View): ViewHolder {
        // A new ClickListener is made for each holder, but all of them feed the one relay passed
        // to the adapter.
        return ViewHolder(ClickListener(onClickRelay), itemView)
    }

    override fun bindItem(holder: ViewHolder, item: StoryUiModel) {
        holder.bind(item)
    }

    inner class ViewHolder(val clickListener: ClickListener<StoryUiModel>, itemView: View): RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView = itemView
        fun bind(item: StoryUiModel) {
            itemView.imageView.setImageResource(item.pictureRes)
            // Holders are recycled for other items, so currentData is reset to the item bound now,
            // before the listener is attached.
            clickListener.currentData = item
            itemView.viewForClick.setOnClickListener(clickListener)
        }
    }

}
