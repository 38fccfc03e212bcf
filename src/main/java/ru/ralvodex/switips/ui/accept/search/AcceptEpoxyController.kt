/*
 * Turns a list of shops into Epoxy rows keyed by their list position, marks the row whose index
 * equals checked, and pushes a tapped row's index into listenerRelay.
 */
package ru.ralvodex.switips.ui.accept.search

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.ui.accept.search.model.AcceptShopModel_

class AcceptEpoxyController(val listenerRelay: PublishRelay<Int>): TypedEpoxyController<List<AcceptShop>>() {

  /**
   * Null marks no row; changing it alone does not rebuild the models.
   */
  var checked: Int? = null

  override fun buildModels(data: List<AcceptShop>?) {
    data?.forEachIndexed { i, info ->
      AcceptShopModel_()
        .id(i)
        .name(info.name)
        .iconUrl(info.icon)
        .address(info.address)
        .checked(i == checked)
        .clickListener { _, _, _, _ ->
          listenerRelay.accept(i)
        }
        .addTo(this)
    }
  }
}
