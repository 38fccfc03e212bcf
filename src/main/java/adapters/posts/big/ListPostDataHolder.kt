/*
 * Binds one post row. It sets the title text and loads the post's main image with Glide, using a
 * default hub image as placeholder and on error. It then makes the whole row call the given
 * listener with that post. ListPostHolderFactory builds it on the post_item layout, whose title
 * view the synthetic import reaches.
 */
package adapters.posts.big

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.post_item.view.lifestyle_item_title

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostUI

class ListPostDataHolder(
    view: View,
    private val resourceReader: ResourceReader,
    languageCode: String,
    private val translateModel: TranslateModel,
    private val postListener: (Post) -> Unit
) : PostHolder(view) {

    override fun bind(item: BindingViewHolder.Item<PostUI>) {
        // The post label lets this@post name the post explicitly inside the inner scope, where
        // context and findViewById resolve to itemView.
        with(item.data.post) post@{
            with(itemView) {
                resources
                lifestyle_item_title.text =  this@post.title
                Glide.with(context)
                    .load(this@post.mainImage)
                    .apply(RequestOptions.placeholderOf(R.drawable.hub_default_image))
                    .error(R.drawable.hub_default_image)
                    .into(findViewById<AppCompatImageView>(R.id.lifestyle_item_image))
                // Each bind replaces the previous listener with a new lambda, so a recycled row
                // reports the post it shows now.
                setOnClickListener { postListener(item.data.post) }
            }
        }
    }
}
