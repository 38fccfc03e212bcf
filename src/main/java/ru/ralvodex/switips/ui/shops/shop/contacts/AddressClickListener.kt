/*
 * Forwards a click to the optional item listener, passing the bound contact and the holder's e()
 * result. The click is ignored when the listener is null.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.view.View

class AddressClickListener(
        private val holder: AnyChaildItemHolder,
        private val item: ShopAddressesContactAdapter.OnClickListenerItem?,
        private val contact: DataAddressContact
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item?.onItemClick(contact, holder.e())
    }
}
