/*
 * Turns a list of phone items into Epoxy row models and reports row taps as phone numbers through
 * a relay supplied by the owning screen.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.ui.shops.shop.phones.model.PhoneItemModel_

class PhoneEpoxyController(
    private val eventRelay: PublishRelay<String>
) : TypedEpoxyController<List<PhoneItem>>() {
    override fun buildModels(data: List<PhoneItem>?) {
        // A null list builds no rows. Each row id is its list position rather than the item id, so
        // reordering the list changes which item a row id refers to.
        data?.forEachIndexed {index, item ->
            PhoneItemModel_()
                .id(index)
                .address(item.address)
                .phone(item.phone)
                .clickListener(OnModelClickListener { _, _, _, _ ->
                    eventRelay.accept(item.phone)
                })
                .addTo(this)
        }
    }
}
