/*
 * Shows one mentor as a full row. bind writes the name, puts the description in the nickname
 * field, sets plural channel and subscriber texts and the avatar, and sends taps to the listener.
 */
package adapters.mentors.list

import adapters.mentors.MentorHolder
import adapters.mentors.MentorUI
import android.view.View
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.mentor_item.view.*
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.R

class ListMentorDataHolder(
    view: View,
    private val resourceReader: ResourceReader,
    languageCode: String,
    private val translateModel: TranslateModel,
    private val hubListener: (Mentor) -> Unit
) : MentorHolder(view) {

    override fun bind(item: BindingViewHolder.Item<MentorUI>) {
        val resources = itemView.resources
        val mentor = item.data.mentor
        // Null counts are treated as 0. Each count then selects the plural form and is also its
        // format argument, so 12 picks the form for 12 and prints 12.
        val channelsText = mentor.channelsCount ?: 0
        val subscribersCountText = mentor.subscribersCount ?: 0

        with(itemView) {
            mentor_title.text = mentor.name
            mentor_nickname.text = mentor.description
            mentor_channels.text = resources?.getQuantityString(R.plurals.mentor_channels_text_d, channelsText, channelsText) ?: ""
            mentor_subscribers.text = resources?.getQuantityString(R.plurals.mentor_subscribers_text_d, subscribersCountText, subscribersCountText) ?: ""

            // Glide ties the request to the view's context. It also cancels any earlier load that
            // targets this ImageView, which matters when a row is recycled.
            Glide.with(itemView.context)
                .load(mentor.avatar)
                .into(itemView.mentor_icon_view)

            setOnClickListener {
                hubListener.invoke(item.data.mentor)
            }
        }
    }


}
