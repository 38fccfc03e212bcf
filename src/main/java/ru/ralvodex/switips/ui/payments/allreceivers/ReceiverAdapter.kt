/*
 * Binds payment receivers into a RecyclerView list and forwards taps to a shared relay. Each
 * ViewHolder owns one reusable click listener whose receiver is replaced on every bind, so a tap
 * emits the receiver currently shown in that row. The title comes from the receiver, and the icon
 * is loaded with Glide.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.payment_receiver_item.*
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.ui.payments.R

class ReceiverAdapter(val clicks: PublishRelay<PaymentReceiver>) :
    ItemListAdapter<Any, RecyclerView.ViewHolder>(R.layout.payment_receiver_item) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ViewHolder(clicks, itemView)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if the adapter is given a holder or item of another
        // type, even though the base class is typed Any.
        val viewHolder = holder as ViewHolder
        val receiver = item as PaymentReceiver
        viewHolder.bind(receiver)
    }

    class PaymentClickListener(val clicks: PublishRelay<PaymentReceiver>) :
        View.OnClickListener {

        /**
         * Null until the first bind, so a click before then emits nothing.
         */
        var receiver: PaymentReceiver? = null

        override fun onClick(v: View?) {
            val receiver = this.receiver
            if (receiver != null) {
                clicks.accept(receiver)
            }
        }
    }

    class ViewHolder(clicks: PublishRelay<PaymentReceiver>, itemView: View) :
        RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View
            get() = itemView

        private val clickListener = PaymentClickListener(clicks)

        fun bind(receiver: PaymentReceiver) {

            clickListener.receiver = receiver
            itemView.setOnClickListener(clickListener)

            receiver_payment_item_title.text = receiver.title

            Glide.with(itemView.context)
                .load(receiver.icon)
                .into(icon_item_receiver)
        }
    }
}
