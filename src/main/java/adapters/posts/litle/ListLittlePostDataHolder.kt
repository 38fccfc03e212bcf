/*
 * Binds one Post into the little post row: it fills the title and the date pieces from
 * publishedAt, loads the main image with Glide and sends the post to postListener when the row is
 * tapped. The holder keeps nothing between binds, and each bind sets every text it shows, so a
 * recycled row never keeps the text of the post it showed before.
 */
package adapters.posts.litle

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.post_little_item.view.*

import posts.details.toText

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostUI

class ListLittlePostDataHolder(
    view: View,
    val resourceReader: ResourceReader,
    languageCode: String,
    val translateModel: TranslateModel,
    val postListener: (Post) -> Unit
) : PostHolder(view) {
    override fun bind(item: BindingViewHolder.Item<PostUI>) {
        val res = itemView.resources
        val post = item.data.post

        itemView.lifestyle_item_title.text = post.title
        // The trailing space keeps the month text apart from the text next to it. Month.toText gets
        // the view's resources and translateModel.
        itemView.post_details_date_month.text = post.publishedAt?.month?.let {
            "${it.toText(res, translateModel)} "
        } ?: ""
        itemView.post_details_date_year.text = post.publishedAt?.year?.toString() ?: ""
        // The day is followed by a comma and a space, so the 5th gives "5, ". A null publishedAt
        // leaves month, day and year all empty.
        itemView.post_details_date_day.text = post.publishedAt?.dayOfMonth?.let { "$it, " } ?: ""
        // hub_default_image is both placeholder and error image.
        Glide.with(itemView.context)
            .load(post.mainImage)
            .apply(RequestOptions.placeholderOf(R.drawable.hub_default_image))
            .error(R.drawable.hub_default_image)
            .into(itemView.lifestyle_item_image)

        // The listener is set again on every bind, so a recycled row reports the post from its
        // latest bind.
        itemView.setOnClickListener {
            postListener(item.data.post)
        }
    }
}
