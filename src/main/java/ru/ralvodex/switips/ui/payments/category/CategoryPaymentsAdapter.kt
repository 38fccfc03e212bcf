/*
 * Binds CategoryPayment items into payment_item rows. Each row shows the title and loads the icon
 * with Glide. A tap pushes that row's payment into the adapter's shared clicks relay. Each
 * ViewHolder owns one PaymentClickListener, and every bind replaces its selectedPayment, so a
 * recycled row reports the item it currently shows. Callers subscribe to clicks to observe
 * selections.
 */
package ru.ralvodex.switips.ui.payments.category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.ui.payments.R

class CategoryPaymentsAdapter : ItemListAdapter<CategoryPayment, CategoryPaymentsAdapter.ViewHolder>(R.layout.payment_item) {

    override fun createViewHolder(itemView: View): ViewHolder =
        ViewHolder(clicks, itemView)

    class ViewHolder(
        clicks: PublishRelay<CategoryPayment>,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        private val clickListener: PaymentClickListener = PaymentClickListener(clicks)

        override val containerView: View
            get() = itemView

        fun bind(categoryPayment: CategoryPayment) {
            clickListener.selectedPayment = categoryPayment
            itemView.setOnClickListener(clickListener)
            containerView.findViewById<TextView>(R.id.payment_item_title)!!.text = categoryPayment.title
            Glide.with(itemView.context)
                .load(categoryPayment.icon)
                .into(containerView.findViewById<ImageView>(R.id.icon_item_payment))
        }

    }

    class PaymentClickListener(private val clicks: PublishRelay<CategoryPayment>) : View.OnClickListener {

        /**
         * Null until the first bind, so a tap before then emits nothing.
         */
        var selectedPayment: CategoryPayment? = null

        override fun onClick(v: View?) {
            selectedPayment?.let { clicks.accept(it) }
        }
    }

    /**
     * A PublishRelay delivers only to current subscribers, so a tap made while nobody subscribes
     * is lost.
     */
    val clicks = PublishRelay.create<CategoryPayment>()

    override fun bindItem(holder: ViewHolder, item: CategoryPayment) {
        holder.bind(item)
    }

}
