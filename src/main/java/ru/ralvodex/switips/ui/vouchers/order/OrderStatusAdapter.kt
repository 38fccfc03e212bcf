/*
 * Binds each order tracking step to a row of a vertical timeline, showing the connector lines
 * above and below the dot, the date, a title and a coloured dot icon. The ItemListAdapter base
 * inflates order_status_item, builds the holder through createViewHolder and passes each item to
 * bindItem. bindItem reads the shared items list to find the row's place in it. Row colours depend
 * on the first item with a non-null status, so every row is styled from the whole list, not from
 * its own item alone.
 */
package ru.ralvodex.switips.ui.vouchers.order

import androidx.core.graphics.drawable.DrawableCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import androidx.core.content.res.ResourcesCompat
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.order_status_item.*


import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.order.OrderTrackingDetails
import ru.ralvodex.switips.ui.core.formatters.formatToDate
import ru.ralvodex.switips.ui.vouchers.R

class OrderStatusAdapter(private val lightTheme: Boolean) :
    ItemListAdapter<OrderTrackingDetails, OrderStatusAdapter.ViewHolder>(
    R.layout.order_status_item) {

    /**
     * containerView returns the row view, so the synthetic accessors such as order_status_date
     * look up children inside this row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        LayoutContainer {
        override val containerView: View
            get() = itemView
    }

    override fun createViewHolder(itemView: View): ViewHolder =
        ViewHolder(itemView)

    override fun bindItem(holder: ViewHolder, item: OrderTrackingDetails) {
        val resources = holder.itemView.resources

        // Each icon is loaded only when first read, and mutate gives it its own state so changes
        // to this copy do not reach other users of the same resource.
        val icEllipse by lazy {
            ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.ic_elipse
            )!!.mutate().let(DrawableCompat::wrap)
        }
        // The dark theme uses the white dot and the light theme the black one.
        val icEllipseWhite by lazy {
            if (!lightTheme) {
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_elipse_white
                )!!.mutate().let(DrawableCompat::wrap)
            } else {
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_elipse_black
                )!!.mutate().let(DrawableCompat::wrap)
            }
        }
        val icEllipseGreen by lazy {
            ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.ic_elipse_green
            )!!.mutate().let(DrawableCompat::wrap)
        }
        val icEllipseRed by lazy {
            ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.ic_elipse_red
            )!!.mutate().let(DrawableCompat::wrap)
        }

        // Position comes from the first equal item in items, so equal items share the lower index.
        val position = items.indexOf(item)
        // The first row has no line above and the last row none below; isInvisible keeps their
        // space so the dots stay aligned.
        if (position == 0) {
            holder.order_up_line_image.isInvisible = true
        } else {
            holder.order_up_line_image.isVisible = true
        }
        if (position == items.size - 1) {
            holder.order_down_line_image.isInvisible = true
        } else {
            holder.order_down_line_image.isVisible = true
        }

        // A null date gives empty text and hides the field while keeping its height.
        holder.order_status_date.text = item.date?.let(::formatToDate) ?: ""
        holder.order_status_date.isInvisible = (item.date == null)

        holder.order_status_title.text = item.name

        // Colours depend on where this step stands relative to the first step with a known status
        items.find { it.status != null }.let {
            // If no item has a status, find gives null, indexOf returns -1 and every row takes the
            // grey style. For example, with statuses null, true, null the known step is at index
            // 1, so rows 0 and 1 get the primary colour and row 2 gets grey.
            if (items.indexOf(it) < position) {
                holder.order_status_date.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.color_55505C, null)
                )
                holder.order_status_title.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.color_55505C, null)
                )
                holder.order_status_image.setImageDrawable(icEllipse)
            }

            if (items.indexOf(it) >= position) {
                holder.order_status_date.setTextColor(
                    holder.itemView.context.getColorFromAttribute(android.R.attr.textColorPrimary)
                )
                holder.order_status_title.setTextColor(
                    holder.itemView.context.getColorFromAttribute(android.R.attr.textColorPrimary)
                )
                holder.order_status_image.setImageDrawable(icEllipseWhite)
            }

            // These checks run after the primary style and override it: green or red appears only
            // when the known step is the last row, chosen by its status.
            if (items.indexOf(it) == position && position == items.size - 1 && it?.status == true) {
                holder.order_status_date.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.color_4DB03C, null)
                )
                holder.order_status_title.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.color_4DB03C, null)
                )
                holder.order_status_image.setImageDrawable(icEllipseGreen)
            }

            if (items.indexOf(it) == position && position == items.size - 1) {
                if (it?.status == false) {
                    holder.order_status_date.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.color_F677BA, null)
                    )
                    holder.order_status_title.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.color_F677BA, null)
                    )
                    holder.order_status_image.setImageDrawable(icEllipseRed)
                }
            }
        }

        // Replaces the raw name set above with a string resource; a null status counts as success,
        // and any unmatched name leaves the title empty.
        holder.order_status_title.text = when (item.name) {
            "created" -> resources.getString(R.string.order_created_text)
            "partnerApproved" -> resources.getString(R.string.order_partner_approved_text)
            "ofdPending" -> resources.getString(R.string.voucher_ofd_pending_text)
            "ofdResult" -> when (item.status) {
                true -> resources.getString(R.string.voucher_ofd_result_text)
                false -> resources.getString(R.string.voucher_ofd_result_error_text)
                null -> resources.getString(R.string.voucher_ofd_result_text)
            }
            "finished" -> when (item.status) {
                true -> resources.getString(R.string.order_finished_text)
                false -> resources.getString(R.string.order_finished_error_text)
                null -> resources.getString(R.string.order_finished_text)
            }
            "waitPayment" -> resources.getString(R.string.order_wait_payment_text)
            else -> ""
        }
    }
}
