/*
 * A FrameLayout shows a category header above a strip of tabs that collapses and expands. The
 * isCollapsed property drives it: each assignment swaps the disclosure arrows and the info and
 * hint views, starts a 200 ms height animation on the tabs, then calls the listener set through
 * setOnChangeCollapsedListener. A tap on the short header calls the setOnClickCategories callback
 * while the panel is expanded, or expands the panel while it is collapsed.
 */
package ru.ralvodex.switips.ui.shops.categories

import ObservableExtensions.kt.addAnimatorListener
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.categories_panel_view.view.*
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.ui.categories.UtilityCategories
import ru.ralvodex.switips.ui.core.mappers.inflateLayout
import ru.ralvodex.switips.ui.shops.R

class CategoriesPanel(context: Context, attributesSet: AttributeSet)
    : FrameLayout(context, attributesSet) {

    /**
     * Observable delegates don't run their callback for the initial value, so no view is looked up
     * before init inflates the layout.
     */
    private var categoryName: String by Delegates.observable("") { _, _, newValue ->
        findViewById<TextView>(R.id.categories_info_text).text = newValue
    }

    private var categoryCode: String by Delegates.observable("") { _, _, newValue ->

        val iconResForCategoryCode = UtilityCategories.iconResIdFor(newValue) ?: 0
        findViewById<ImageView>(R.id.categories_info_icon)
                .setImageResource(iconResForCategoryCode)
    }

    /**
     * The callback runs on every assignment, even one equal to the current value, so setting true
     * twice starts the collapse animation again and notifies the listener again.
     */
    private var isCollapsed: Boolean by Delegates.observable(false) { _, _, newValue ->
        updateDisclosureIcons(newValue)

        findViewById<LinearLayout>(R.id.categories_info).visibility = if (newValue) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.categories_show_categories_text).visibility = if (newValue) View.VISIBLE else View.GONE
        if (newValue) animateCollapse()
        else animateExpand()
        collapsedListener?.invoke(newValue)
    }
    private var collapsedListener: ((Boolean) -> Unit)? = null

    private var onClickCategories: (() -> Unit)? = null

    var categories: List<Category>? = null

    /**
     * This is the full tab height in pixels, which the animators scale by their animated fraction.
     */
    private val panelHeight = resources.getDimension(R.dimen.shops_by_category_panel_height)

    init {
        Picasso.get()
        inflateLayout(this, R.layout.categories_panel_view)
        // A collapsed panel only expands on tap, and the external callback is not called.
        categories_short.setOnClickListener {
            if (!isCollapsed) {
                onClickCategories?.invoke()
            } else {
                isCollapsed = false
            }
        }
    }

    fun setOnChangeCollapsedListener(collapsedListener: (Boolean) -> Unit) {
        this.collapsedListener = collapsedListener
    }

    fun setOnClickCategories(listener: () -> Unit) {
        onClickCategories = listener
    }


    fun animateExpand() {
        val valueAnimator = ValueAnimator.ofFloat(0.01f, 1f)
        valueAnimator.addUpdateListener {
            val layoutParams = categories_tabs.layoutParams
            // For example, with panelHeight 48 px the first frame gives round(0.48) = 0 and the
            // last gives 48.
            layoutParams.height = ((it.animatedValue as Float) * panelHeight).roundToInt()
            categories_tabs.layoutParams = layoutParams
        }
        // Setting 1 px and VISIBLE in onStart makes the tabs grow from near zero rather than show
        // up at the height left by a collapse.
        valueAnimator.addAnimatorListener(
                onStart = {
                    // Shrink the tabs to a minimal height before showing them
                    val layoutParams = categories_tabs.layoutParams
                    layoutParams.height = 1
                    categories_tabs.layoutParams = layoutParams
                    categories_tabs.visibility = View.VISIBLE
                }
        )
        valueAnimator.duration = 200
        valueAnimator.start()
    }

    fun animateCollapse() {
        // The animation stops at 0.1 rather than 0, so 48 px ends near 5 px, and onComplete then
        // hides the tabs with GONE.
        val valueAnimator = ValueAnimator.ofFloat(1f, 0.1f)
        valueAnimator.addUpdateListener {
            val layoutParams = categories_tabs.layoutParams
            layoutParams.height = ((it.animatedValue as Float) * panelHeight).roundToInt()
            categories_tabs.layoutParams = layoutParams
        }
        valueAnimator.addAnimatorListener(
                onComplete = { categories_tabs.visibility = View.GONE }
        )
        valueAnimator.duration = 200
        valueAnimator.start()
    }

    /**
     * The left arrow shows while the panel is expanded and the up arrow while it is collapsed.
     */
    private fun updateDisclosureIcons(isCollapsed: Boolean) {
        findViewById<ImageView>(R.id.category_disclosure_left).visibility =
                if (isCollapsed) View.GONE else View.VISIBLE


        findViewById<ImageView>(R.id.category_disclosure_up).visibility =
                if (isCollapsed) View.VISIBLE else View.GONE
    }
}
