/*
 * Holder for the loading row of the big post list; bind does nothing, so the post_loading_item
 * layout shows unchanged whatever the item.
 */
package adapters.posts.big

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostUI

class ListPostLoadHolder(view: View) : PostHolder(view) {

    override fun bind(item: BindingViewHolder.Item<PostUI>) { }
}
