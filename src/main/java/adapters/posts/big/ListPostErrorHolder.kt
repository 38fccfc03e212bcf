/*
 * Holder for the error row of the big post list; bind changes nothing, so the post_error_item
 * layout shows as inflated whatever the item.
 */
package adapters.posts.big

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostUI

class ListPostErrorHolder(view: View) : PostHolder(view) {

    override fun bind(item: BindingViewHolder.Item<PostUI>) {

    }
}
