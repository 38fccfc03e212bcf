/*
 * Abstract base for post-list view holders, each bound to a PostUI item.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.posts

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class PostHolder(view: View) : BindingViewHolder<PostUI>(view)
