/*
 * Shows one card order from its screen key: the number, the status, the date and a button that
 * opens the order form in a browser. The withoutParent flag picks the layout and the toolbar. With
 * it set, the collapsing toolbar gets a custom expanded-title font. Without it, the toolbar's
 * navigation icon triggers back. Views are found once through findCachedView and kept in a
 * SparseArray until clearViewState empties it.
 */
package ru.ralvodex.switips.ui.cards.cardlist.orderinfo

import android.content.Intent
import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elmargomez.typer.Typer
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.base.ui.core.util.cardOrderStatusText
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.ui.cards.R
import ru.ralvodex.switips.ui.core.controller.showShortError
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger

class OrderInfoController : BaseController() {

    /**
     * The key is read each time the layout is asked for, so it must already be set by then.
     */
    override val layoutRes: Int get() {
        val key = getKey<OrderInfoScreenKey>()
        return if (key.withoutParent) {
            R.layout.order_info_without_parent_controller
        } else {
            R.layout.order_info_controller
        }
    }

    /**
     * Formats as year-month-day with 24-hour hours and minutes.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("card_order_info")
        val key = getKey<OrderInfoScreenKey>()
        if (key.withoutParent) {
            rootView
                .findViewById<CollapsingToolbarLayout>(R.id.order_info_collapsing_toolbar)
                .setExpandedTitleTypeface(Typer.set(rootView.context).getFont("Roboto-Black.ttf"))
        } else {
            findCachedView<Toolbar>(R.id.order_info_toolbar).setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        // The UI model is mapped back to a domain CardOrder, whose status supplies isNewOrFailed
        // for the button below.
        val cardOrder = key.order.let {
            CardOrder(it.date, it.number, it.status.toStatus(), it.formUrl)
        }
        val orderNumber = cardOrder.number
        val orderNumberView = findCachedView<TextView>(R.id.order_info_number)
        val orderNumberTitleView = findCachedView<TextView>(R.id.order_info_number_title)
        // A blank number, meaning empty or only whitespace, hides both the value and its title.
        // The text is also cleared so an earlier number is not kept.
        if (orderNumber.isBlank()) {
            orderNumberView.visibility = View.GONE
            orderNumberView.text = ""
            orderNumberTitleView.visibility = View.GONE
        } else {
            orderNumberView.visibility = View.VISIBLE
            orderNumberView.text = orderNumber
            orderNumberTitleView.visibility = View.VISIBLE
        }
        findCachedView<TextView>(R.id.order_info_status).text = cardOrderStatusText(cardOrder.status, rootView.context)
        val date = cardOrder.date
        val dateView = findCachedView<TextView>(R.id.order_info_date)
        val dateTitleView = findCachedView<TextView>(R.id.order_info_date_title)
        // With no date, both the value and its title are hidden, and the old text is left in
        // place.
        if (date == null) {
            dateView.visibility= View.GONE
            dateTitleView.visibility = View.GONE
        } else {
            dateView.text = dateFormatter.format(date)
            dateView.visibility = View.VISIBLE
            dateTitleView.visibility = View.VISIBLE
        }
        rootView.findViewById<Button>(R.id.order_info_continue_order)!!.apply {
            // The button needs both conditions. For example, a new order opened with
            // continueAvailable false keeps the button hidden.
            val continueButtonVisible = cardOrder.status.isNewOrFailed && key.continueAvailable
            visibility = if (continueButtonVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tag = if (continueButtonVisible) {
                null
            } else {
                "hiddenButton"
            }
            // The listener is attached only while the button is visible. A null or blank form URL
            // shows a short error instead of starting an ACTION_VIEW intent.
            if (continueButtonVisible) {
                setOnClickListener {
                    val formUrl = cardOrder.formUrl
                    if (formUrl == null || formUrl.isBlank()) {
                        showShortError(R.string.order_info_continue_error)
                    } else {
                        rootView.context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(formUrl) })
                    }
                }
            }
        }
    }

    private var viewCache: SparseArray<View>? = null

    /**
     * Returns the cached view, or finds it under containerView and stores it, creating the cache
     * on first use. Both lookups use !!, so a missing container or id throws. The cast is
     * unchecked, so T must match the real view type.
     */
    private fun <T : View> findCachedView(id: Int): T {
        val views = viewCache
        return (views?.get(id) ?: containerView!!.findViewById<T>(id)!!.also {
            (viewCache ?: SparseArray<View>().also { views ->
                viewCache = views
            }).put(id, it)
        }) as T
    }

    /**
     * Emptying the cache makes later lookups search the current view tree instead of returning
     * views from the previous one.
     */
    override fun clearViewState() {
        viewCache?.clear()
    }
}
