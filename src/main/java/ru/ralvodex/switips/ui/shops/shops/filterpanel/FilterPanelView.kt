/*
 * Builds a shop filter panel from an inflated layout and exposes its taps as RxJava streams, with
 * the map, list and tile buttons merged into one stream of BUTTONS. Boolean properties push
 * checked and visible states into child views when they are set. The three view-mode buttons share
 * a lazily built table of ButtonParams: assigning selected highlights one button and resets the
 * others, while applyFilterState switches the icons between white and gray. Views are found by id
 * on each access, so everything needs the layout inflated in init first.
 */
package ru.ralvodex.switips.ui.shops.shops.filterpanel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ToggleButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.properties.Delegates
import ru.ralvodex.switips.ui.core.mappers.inflateLayout
import ru.ralvodex.switips.ui.shops.R

class FilterPanelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Maps a click to the button it came from
    private class ButtonMapper private constructor(private val index: Int) : Function<Any, BUTTONS> {
        /**
         * The click value is ignored; only the index fixed at construction decides, with 0 giving
         * MAP, 1 giving LIST and any other value giving TILE.
         */
        override fun apply(unitIt: Any): BUTTONS {
            return when (index) {
                0 -> BUTTONS.MAP
                1 -> BUTTONS.LIST
                else -> BUTTONS.TILE
            }
        }

        companion object {
            val mapMapper = ButtonMapper(0)
            val listMapper = ButtonMapper(1)
            val tileMapper = ButtonMapper(2)
        }
    }

    enum class BUTTONS {
        MAP, LIST, TILE
    }

    /**
     * Each call makes a new stream that emits Unit for every tap on the view, which is found by id
     * at call time.
     */
    fun observeFilterClicks(): Observable<Unit> {
        return findViewById<View>(R.id.filter_panel_filter_view).clicks()
    }

    fun observeNearbyClicks(): Observable<Unit> {
        return findViewById<View>(R.id.filter_panel_nearby_view).clicks()
    }

    fun observeSwitplanetClicks(): Observable<Unit> {
        return findViewById<View>(R.id.filter_panel_switplanet_view).clicks()
    }

    fun observeButtonSelections(): Observable<BUTTONS> {
        // distinctUntilChanged drops repeated taps on the same button: taps on MAP, MAP, LIST emit
        // only MAP, then LIST.
        return Observable.merge(
            findViewById<ImageView>(R.id.filter_panel_on_map).clicks().map(ButtonMapper.mapMapper),
            findViewById<ImageView>(R.id.filter_panel_all).clicks().map(ButtonMapper.listMapper),
            findViewById<ImageView>(R.id.filter_panel_all_tiled).clicks().map(ButtonMapper.tileMapper)
        ).distinctUntilChanged() ?: Observable.empty()
    }

    /**
     * Uses GONE, so a hidden indicator takes no space; like every delegate here, the callback runs
     * only on assignment and not for the initial false.
     */
    var filterIsChecked : Boolean  by Delegates.observable(false) { _, _, new ->
        findViewById<View>(R.id.filter_panel_filter_indicator).visibility =
            if (new) View.VISIBLE else View.GONE
    }

    var nearbyIsChecked : Boolean by Delegates.observable(false) { _, _, new ->
        findViewById<ToggleButton>(R.id.filter_panel_nearby_icon).isChecked = new
    }

    var switplIsChecked : Boolean by Delegates.observable(false) { _, _, new ->
            findViewById<ToggleButton>(R.id.filter_panel_switplanet_icon).isChecked = new
            // The icon and its label are kept in step with the same value.
            findViewById<CheckedTextView>(R.id.filter_panel_switplanet_tv).isChecked = new
        }

    var offlineIsChecked : Boolean by Delegates.observable(false) { _, _, new ->
            findViewById<CheckedTextView>(R.id.filter_panel_offline).isChecked = new
            // Also marks the whole offline item through the setItemChecked extension below.
            findViewById<View>(R.id.filter_panel_offline_view).setItemChecked(new)
        }

    fun setLight(set: Boolean) {

    }

    /**
     * When true, applyFilterState also replaces the selected button's highlighted icon with the
     * white or gray one.
     */
    var unselectedState: Boolean = false

    private val panelButtons by lazy {
        return@lazy mapOf(
            BUTTONS.MAP to ButtonParams(
                findViewById(R.id.filter_panel_on_map),
                R.drawable.ic_map_shops,
                R.drawable.ic_map_shops_gray,
                R.drawable.ic_map_shops_select,
                findViewById(R.id.filter_panel_on_map_view)
            ),
            BUTTONS.LIST to ButtonParams(
                findViewById(R.id.filter_panel_all),
                R.drawable.ic_list,
                R.drawable.ic_list_gray,
                R.drawable.ic_list_select,
                findViewById(R.id.filter_panel_all_view)
            ),
            BUTTONS.TILE to ButtonParams(
                findViewById(R.id.filter_panel_all_tiled),
                R.drawable.ic_tile,
                R.drawable.ic_tile_gray,
                R.drawable.ic_tile_select,
                findViewById(R.id.filter_panel_tale_view)
            )
        )
    }

    /**
     * Each assignment repaints all three buttons, even when the value is unchanged.
     */
    var selected: BUTTONS by Delegates.observable(BUTTONS.MAP) { _, _, new ->
        panelButtons[new]?.let {
            it.imageView.setImageResource(it.selectRes)
            // Hidden underlines use INVISIBLE, which keeps their space so the row does not shift.
            it.bottomView.visibility = View.VISIBLE

        }
        BUTTONS.values().filterNot { it == new }
            .mapNotNull {
                panelButtons[it]
            }
            .forEach {
                // Other buttons take the icon that matches their isLight flag, as last set by
                // applyFilterState.
                it.imageView.setImageResource(it.getCurrentRes())
                it.bottomView.visibility = View.INVISIBLE
            }
    }

    // Runs after the delegates above are set up; the layout must be inflated before panelButtons is read
    init {
        inflateLayout(R.layout.filter_panel_view)

        for (button in panelButtons.values) {
            button.bottomView.visibility = View.INVISIBLE
        }
    }

    fun applyFilterState(f: Boolean) {
        findViewById<ImageView>(R.id.filter_panel_filter_icon).setImageResource(if (f) R.drawable.ic_filter_gray else R.drawable.ic_filter_white)
        findViewById<View>(R.id.filter_panel_filter_indicator).setBackgroundResource(if (f) R.drawable.filter_indicator_light else R.drawable.filter_indicator_dark)
        panelButtons.forEach {
            it.value.isLight = f
            // The selected button keeps its highlighted icon unless nothing counts as selected
            if (it.key != selected || unselectedState) {
                it.value.imageView.setImageResource(it.value.getCurrentRes())
            }
        }
    }

    /**
     * Resource 0 clears the background rather than setting one.
     */
    fun View.setItemChecked(checked: Boolean) {
        if (checked) {
            setBackgroundResource(R.drawable.filter_panel_item_background_checked)
        } else {
            setBackgroundResource(0)
        }
    }

}
