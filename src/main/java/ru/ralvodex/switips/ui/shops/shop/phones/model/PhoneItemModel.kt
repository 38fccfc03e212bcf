/*
 * Epoxy list-item model that shows one address and phone number in a list row and attaches an
 * optional click listener. Epoxy first hands the inflated row to Holder.bindView, and then bind
 * pushes each set attribute into the holder, which writes it into the row's text views.
 */
package ru.ralvodex.switips.ui.shops.shop.phones.model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.switips.ui.shops.R

@EpoxyModelClass(layout = R.layout.phones_controller_list_item)
abstract class PhoneItemModel: EpoxyModelWithHolder<PhoneItemModel.Holder>() {
    @EpoxyAttribute
    @JvmField
    var address: String? = null
    @EpoxyAttribute
    @JvmField
    var phone: String? = null
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * An attribute reaches the holder only when it is non-null. A null attribute leaves whatever
     * the row view already shows, or already has attached, unchanged.
     */
    override fun bind(holder: Holder) {
        address?.let { holder.setAddress(it) }
        phone?.let {holder.setPhone(it) }
        clickListener?.let { holder.setClickListener(it) }
    }

    class Holder: EpoxyHolder() {

        var view: View? = null

        override fun bindView(itemView: View) {
            view = itemView
        }

        fun setPhone(phone: String) {
            view?.let {
                it.findViewById<TextView>(R.id.phones_list_item_text)?.text = phone
            }
        }

        fun setAddress(adddress: String) {
            view?.let {
                it.findViewById<TextView>(R.id.phones_list_item_address)?.text = adddress
            }
        }

        fun setClickListener(onClickListener: View.OnClickListener) {
            view?.setOnClickListener(onClickListener)
        }
    }
}
