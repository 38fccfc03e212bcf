/*
 * Holds the loading row of the little post list; bind leaves the view untouched, so the row just
 * shows its inflated layout.
 */
package adapters.posts.litle

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostUI

class ListLittlePostLoadHolder(view: View) : PostHolder(view) {

    override fun bind(item: BindingViewHolder.Item<PostUI>) {
    }
}
