/*
 * Common base for product mentor view holders that bind ProductMentorUI items.
 */
package adapters.products

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class ProductMentorHolder(view: View) : BindingViewHolder<ProductMentorUI>(view)
