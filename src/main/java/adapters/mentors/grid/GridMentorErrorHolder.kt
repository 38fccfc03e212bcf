/*
 * Holder for the error slot of the grid. Its layout is static, so bind changes nothing.
 */
package adapters.mentors.grid

import adapters.mentors.MentorHolder
import adapters.mentors.MentorUI
import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class GridMentorErrorHolder(view: View) : MentorHolder(view) {

    override fun bind(item: BindingViewHolder.Item<MentorUI>) {
        // nothing to bind
    }
}
