/*
 * Placeholder holder for the grid's loading slot. The inflated layout needs no data, so bind is
 * empty.
 */
package adapters.mentors.grid

import adapters.mentors.MentorHolder
import adapters.mentors.MentorUI
import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class GridMentorLoadHolder(view: View) : MentorHolder(view) {
    override fun bind(item: BindingViewHolder.Item<MentorUI>) {
    }
}
