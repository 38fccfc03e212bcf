/*
 * Base holder type that binds a MentorUI; each MentorHolderFactory method returns one.
 */
package adapters.mentors

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class MentorHolder(view: View) : BindingViewHolder<MentorUI>(view)
