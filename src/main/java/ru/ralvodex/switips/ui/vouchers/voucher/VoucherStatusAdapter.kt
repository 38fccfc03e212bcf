/*
 * Binds each order tracking step of a voucher to a timeline row with connector lines above and
 * below, a date, a localized title and a coloured dot. Items arrive as Any and are cast to
 * OrderTrackingDetails, so an item of any other type fails the cast. Each row's styling depends on
 * the whole list, because the row compares its own position with that of the first step whose
 * status is set, and it takes a result colour only when that step is the last one. The ViewHolder
 * caches view lookups by id, so rebinding a recycled row skips repeated findViewById calls.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

import androidx.core.graphics.drawable.DrawableCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import androidx.core.content.res.ResourcesCompat
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.order.OrderTrackingDetails
import ru.ralvodex.switips.ui.core.formatters.formatToDate
import ru.ralvodex.switips.ui.vouchers.R

class VoucherStatusAdapter(val isLightTheme: Boolean) : ItemListAdapter<Any, RecyclerView.ViewHolder>(R.layout.order_status_item) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = ViewHolder(itemView)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any) {

        val resources = holder.itemView.resources
        val order: OrderTrackingDetails = item as OrderTrackingDetails
        val viewHolder: ViewHolder = holder as ViewHolder

        // The drawables are lazy locals, so each bind loads only the ones its branches actually
        // set, and none of them are shared across binds.
        val icEllipse: Drawable? by lazy {
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_ellipse_active)
        }

        // Gives a white dot on a dark theme and a black one on a light theme; mutate gives this
        // drawable its own state, so changes to it don't reach other users of the same resource,
        // and the !! throws if the resource can't be loaded.
        val icEllipseWhite: Drawable by lazy {
            DrawableCompat.wrap(ContextCompat.getDrawable(holder.itemView.context
                    , if (!isLightTheme) R.drawable.ic_elipse_white else R.drawable.ic_elipse_black)!!
                    .mutate())
        }

        val icEllipseGreen: Drawable? by lazy {
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_elipse_green)
        }

        val icEllipseRed: Drawable? by lazy {
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_ellipse_red)
        }

        val position = positionOf(order)

        // The first row hides its upper connector and the last row hides its lower one, so a
        // one-item list shows a dot with neither line.
        if (position == 0) {
            viewHolder.getView<ImageView>(R.id.order_up_line_image)?.visibility = View.INVISIBLE
        } else {
            viewHolder.getView<ImageView>(R.id.order_up_line_image)?.visibility = View.VISIBLE
        }
        if (position == (items.size - 1)) {
            viewHolder.getView<ImageView>(R.id.order_down_line_image)?.visibility = View.INVISIBLE
        } else {
            viewHolder.getView<ImageView>(R.id.order_down_line_image)?.visibility = View.VISIBLE
        }

        // A missing date gives empty text that is made INVISIBLE rather than GONE, so the row
        // keeps the date's space and lines up with rows that have a date.
        val dateOptional: String? = order.date?.let(::formatToDate)
        viewHolder.getView<TextView>(R.id.order_status_date)
                ?.text = dateOptional ?: ""
        viewHolder.getView<TextView>(R.id.order_status_date)
                ?.visibility = if (dateOptional != null) View.VISIBLE else View.INVISIBLE
        // The raw step name is only a placeholder here; the localized title replaces it at the end
        // of the bind.
        viewHolder.getView<TextView>(R.id.order_status_title)
                ?.text = order.name

        // first step that already has a result
        val statusPending: OrderTrackingDetails? =
                items.find { (it as OrderTrackingDetails).status != null } as OrderTrackingDetails?
        val statusPendingPosition = positionOf(statusPending)

        // Rows after the first resolved step are muted with the grey colour and the active
        // ellipse. For example, if the first set status is at index 2, rows 3 and later take this
        // branch.
        if (statusPendingPosition < position) {
            viewHolder.getView<TextView>(R.id.order_status_date)
                    ?.setTextColor(ResourcesCompat.getColor(resources, R.color.color_55505C, null))
            viewHolder.getView<TextView>(R.id.order_status_title)
                    ?.setTextColor(ResourcesCompat.getColor(resources, R.color.color_55505C, null))
            viewHolder.getView<ImageView>(R.id.order_status_image)?.setImageDrawable(icEllipse)
        }

        // The resolved step and every row before it use the theme's primary text colour and the
        // theme-dependent dot.
        if (statusPendingPosition >= position) {
            viewHolder.getView<TextView>(R.id.order_status_date)?.setTextColor(
                    holder.itemView.context.getColorFromAttribute(android.R.attr.textColorPrimary))
            viewHolder.getView<TextView>(R.id.order_status_title)?.setTextColor(
                    holder.itemView.context.getColorFromAttribute(android.R.attr.textColorPrimary))
            viewHolder.getView<ImageView>(R.id.order_status_image)?.setImageDrawable(icEllipseWhite)
        }

        // The resolved step gets a result colour only when it is the last row, and a true status
        // turns it green. This overrides the primary colour set just above, so these blocks must
        // stay after that one.
        if (statusPendingPosition == position && position == (items.size - 1) && statusPending?.status == true) {
            viewHolder.getView<TextView>(R.id.order_status_date)?.setTextColor(ResourcesCompat.getColor(resources, R.color.color_4DB03C, null))
            viewHolder.getView<TextView>(R.id.order_status_title)?.setTextColor(ResourcesCompat.getColor(resources, R.color.color_4DB03C, null))
            viewHolder.getView<ImageView>(R.id.order_status_image)?.setImageDrawable(icEllipseGreen)
        }

        // In the same case a false status gives the R.color.color_F677BA colour and the red dot. A
        // resolved step before the end of the list keeps the primary colour whatever its value.
        if (statusPendingPosition == position && position == (items.size - 1) && statusPending?.status == false) {
            viewHolder.getView<TextView>(R.id.order_status_date)?.setTextColor(ResourcesCompat.getColor(resources, R.color.color_F677BA, null))
            viewHolder.getView<TextView>(R.id.order_status_title)?.setTextColor(ResourcesCompat.getColor(resources, R.color.color_F677BA, null))
            viewHolder.getView<ImageView>(R.id.order_status_image)?.setImageDrawable(icEllipseRed)
        }

        // Maps the known step names to localized titles. For fnsResult and finished, a false
        // status picks the error text, while true or null picks the normal text, and any other
        // name leaves the title empty.
        val titleText: String = when (order.name) {
            "created" -> resources.getString(R.string.voucher_created_text)
            "fnsResult" -> {
                when (order.status) {
                    true -> resources.getString(R.string.voucher_ofd_result_text)
                    false -> resources.getString(R.string.voucher_ofd_result_error_text)
                    else -> resources.getString(R.string.voucher_ofd_result_text)
                }
            }
            "fnsPending" -> resources.getString(R.string.voucher_ofd_pending_text)
            "waitPayment" -> resources.getString(R.string.voucher_wait_payment_text)
            "finished" -> {
                when (order.status) {
                    true -> resources.getString(R.string.voucher_finished_text)
                    false -> resources.getString(R.string.voucher_finished_error_text)
                    else -> resources.getString(R.string.voucher_finished_text)
                }
            }
            else -> ""
        }
        viewHolder.getView<TextView>(R.id.order_status_title)?.text = titleText
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View? get() = itemView

        /**
         * The cache is created on the first lookup and kept for the holder's life, which works
         * because a holder always wraps the same item view.
         */
        private var viewCache: SparseArray<View>? = null

        // looks views up by id once and caches them
        fun <V : View> getView(viewId: Int): V? {
            if (viewCache == null) {
                viewCache = SparseArray()
            }

            // V is erased, so this cast isn't checked here; a wrong type only shows up where the
            // caller uses the returned view.
            var view: V? = viewCache!![viewId] as? V
            if (view == null) {
                // An id that isn't found returns null without being cached, so it is searched for
                // again on every call.
                view = containerView?.findViewById(viewId) ?: return null
                viewCache!!.put(viewId, view!!)
            }

            return view
        }
    }
}
