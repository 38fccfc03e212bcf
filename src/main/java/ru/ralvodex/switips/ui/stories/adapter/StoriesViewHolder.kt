/*
 * Shows one story row: a title, an icon and a circle whose background marks whether the story has
 * already been viewed. Tapping the circle first records the story as viewed in StoriesPersistence,
 * then emits its id on the shared relay.
 */
package ru.ralvodex.switips.ui.stories.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.data.storage.persistence.StoriesPersistence
import ru.ralvodex.switips.ui.stories.R

class StoriesViewHolder(private val view: View,
                        private val listenerIcon: PublishRelay<String>,
                        private val storiesPersistence: StoriesPersistence
) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    private val titleView: TextView = view.findViewById(R.id.story_title)!!
    private val iconView: ImageView = view.findViewById(R.id.story_icon)!!
    private val  circleView: View = view.findViewById(R.id.circle)!!

    fun bind(storyUiModel: StoryUiModel) {
        with(storyUiModel) {
            titleView.text = text
            iconView.setImageResource(icon)

            if (storiesPersistence.isViewed(storyId))
                circleView.setBackgroundResource(R.drawable.circle_null)
            else circleView.setBackgroundResource(R.drawable.circle)


            // Each bind replaces the previous listener, so a recycled holder reports the id of the
            // story it currently shows; the circle background changes only on the next bind.
            circleView.setOnClickListener {
                storiesPersistence.viewedStory(storyId)
                listenerIcon.accept(storyId)
            }
        }
    }
}
