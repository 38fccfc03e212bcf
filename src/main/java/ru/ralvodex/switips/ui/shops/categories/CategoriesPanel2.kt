/*
 * A FrameLayout that lists categories and, once one is chosen, switches to that category's
 * subcategories with a back control and the category logo. Callers push data through
 * showCategories and showSubcategories, drive selection with selectCategory, selectSubcategory and
 * resetSelection, and read user input as Rx streams from the click methods. The private
 * isSelectedCategories flag holds the view state: setting it animates the switch between the two
 * views, and clearing it drops the subcategory selection held in SubCategoriesAdapter's companion.
 * Subcategory clicks are paired with selectedCategory, so they carry null until selectCategory has
 * run.
 */
package ru.ralvodex.switips.ui.shops.categories

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import kotlin.Pair
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.categories_panel_view2.view.*
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.ui.core.mappers.inflateLayout
import ru.ralvodex.switips.ui.shops.R

class CategoriesPanel2(context: Context, attributesSet: AttributeSet) : FrameLayout(context, attributesSet) {

    /**
     * Used only to load the selected category's logo.
     */
    private val picasso: Picasso = Picasso.get()
    var categories: List<Category>? = null
    var subcategories: List<Subcategory>? = null
    var selectedCategory: Category? = null
    /**
     * The callback runs on every assignment, even of the same value: true hides the category list
     * and shows the back and next-step views, false reverses it.
     */
    private var isSelectedCategories: Boolean by Delegates.observable(false) { _, _, newVal ->
        TransitionManager.beginDelayedTransition(categories_filter_root_layout)
        categories_filter_list.isGone = newVal
        categories_filter_bg_back.isVisible = newVal
        categories_filter_next_step_layout.isVisible = newVal

        if (!newVal) {
            // Clears the selection for every SubCategoriesAdapter, since it lives in the companion
            // object.
            SubCategoriesAdapter.selectedSubcategory = null
        }
    }

    init {

        // Inflation must come first, because the synthetic view lookups below resolve against this
        // layout.
        inflateLayout(R.layout.categories_panel_view2)
        categories_filter_list.adapter = CategoriesAdapter()
        subcategories_filter_list.adapter = SubCategoriesAdapter()
    }

    fun showCategories(categories: List<Category>?) {
        this.categories = categories

        // The field is already updated, but a null or empty list leaves the adapter showing its
        // previous items.
        if (categories.isNullOrEmpty()) return

        (categories_filter_list.adapter as CategoriesAdapter).setItems(categories)
        (categories_filter_list.adapter as CategoriesAdapter).notifyDataSetChanged()
        (categories_filter_list.adapter as CategoriesAdapter).notifyDataSetChanged()

        // Finds the selected category again by id so its fresh subcategories are shown; for
        // example, with selected id 5 and new ids 3 and 5, category 5's list is used, while with
        // no match null is passed and nothing changes.
        val selected = categories.firstOrNull { it.id == selectedCategory?.id }

        showSubcategories(selected?.subcategories)
    }

    fun showSubcategories(subcategories: List<Subcategory>?) {
        this.subcategories = subcategories

        // Null keeps the old items, whereas an empty list clears the adapter.
        if (subcategories == null) return

        (subcategories_filter_list.adapter as SubCategoriesAdapter).setItems(subcategories)
        (subcategories_filter_list.adapter as SubCategoriesAdapter).notifyDataSetChanged()
        (subcategories_filter_list.adapter as SubCategoriesAdapter).notifyDataSetChanged()

    }

    fun subcategoryClicks(): Observable<Pair<Category?, Subcategory>> {
        // selectedCategory is read when each click is emitted, not when the stream is built.
        return (subcategories_filter_list.adapter as SubCategoriesAdapter).clicks.map { Pair(selectedCategory, it) }
    }

    fun reset() {

    }

    fun resetSelection() {
        isSelectedCategories = false
    }

    fun backClicks(): Observable<Unit> {
        return categories_filter_bg_back_bg.clicks().throttleFirst()
    }

    fun selectSubcategory(subcategory: Subcategory) {
        val adapter = (subcategories_filter_list.adapter as SubCategoriesAdapter)
        // Matching by id stores the adapter's own instance, which bind then compares against each
        // item.
        val selectedSubcategory = adapter.items.firstOrNull { it.id == subcategory.id }

        SubCategoriesAdapter.selectedSubcategory = selectedSubcategory
        adapter.notifyItemChanged(adapter.items.indexOf(SubCategoriesAdapter.selectedSubcategory))

        // The full refresh rebinds every row, so a previously checked toggle is unchecked.
        adapter.notifyDataSetChanged()


    }

    fun selectCategory(category: Category) {
        // The flag flips first, so the transition starts before the subcategory list is filled.
        isSelectedCategories = true

        // A null or empty logo leaves the previous image in place.
        if (category.logo?.isNotEmpty() == true) {
            picasso.load(category.logo)
                    .placeholder(R.drawable.ic_eye_closed)
                    .into(categories_filter_img_back)
        }

        // Subcategories are shown before selectedCategory is updated. They come from the listed
        // category of the same id, as the map filter's copy carries none.
        showSubcategories((categories?.firstOrNull { it.id == category.id } ?: category).subcategories)

        // Set last, so later subcategory clicks are paired with this category.
        selectedCategory = category
    }

    fun categoryClicks(): Observable<Category> {
        // The panel does not select the clicked category itself; the caller must call
        // selectCategory.
        return (categories_filter_list.adapter as CategoriesAdapter).clicks
    }
}
