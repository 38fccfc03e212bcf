/*
 * Loading row of the mentor product list; bind does nothing and leaves the inflated layout as it
 * is.
 */
package adapters.products

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListProductMentorLoadHolder(view: View) : ProductMentorHolder(view) {

    override fun bind(item: BindingViewHolder.Item<ProductMentorUI>) {
    }
}
