/*
 * Shows one mentor as a card. bind fills in the name, the raw channel and subscriber counts,
 * plural labels for those counts and the avatar, and sends taps to the listener given at
 * construction.
 */
package adapters.mentors.grid

import adapters.mentors.MentorHolder
import adapters.mentors.MentorUI
import android.view.View
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.mentor_grid_item.view.*
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.R

class GridMentorDataHolder(
    view: View,
    private val resourceReader: ResourceReader,
    languageCode: String,
    private val translateModel: TranslateModel,
    private val hubListener: (Mentor) -> Unit
) : MentorHolder(view) {

    /**
     * Reads everything from item.data.mentor. bind runs again each time the holder is recycled for
     * another position, so it overwrites every field.
     */
    override fun bind(item: BindingViewHolder.Item<MentorUI>) {
        val resources = itemView.resources
        val mentor = item.data.mentor

        with(itemView) {
            mentor_title.text = mentor.name

            mentor_channels.text = mentor.channelsCount.toString()
            mentor_subscribers.text = mentor.subscribersCount.toString()

            // A null count becomes 0 for the label. The count picks the plural form and also fills
            // the format argument, so 5 uses the form for 5 and prints 5.
            val channelsText = mentor.channelsCount ?: 0
            mentor_channels_text.text = resources?.getQuantityString(R.plurals.mentor_channels_text, channelsText, channelsText) ?: ""
            val subscribersCountText = mentor.subscribersCount ?: 0
            mentor_subscribers_text.text = resources?.getQuantityString(R.plurals.mentor_subscribers_text, subscribersCountText, subscribersCountText) ?: ""

            Glide.with(itemView.context)
                .load(mentor.avatar)
                .into(itemView.mentor_icon_view)

            // The listener is replaced on every bind, so a recycled card reports the mentor it
            // shows now.
            setOnClickListener {
                hubListener.invoke(item.data.mentor)
            }
        }
    }

}
