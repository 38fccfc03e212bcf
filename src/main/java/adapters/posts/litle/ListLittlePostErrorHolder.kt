/*
 * Holds the error row of the little post list; bind is empty, so the row shows only the layout it
 * was built with.
 */
package adapters.posts.litle

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostUI

class ListLittlePostErrorHolder(
    view: View
) : PostHolder(view) {
    override fun bind(item: BindingViewHolder.Item<PostUI>) {
    }
}
