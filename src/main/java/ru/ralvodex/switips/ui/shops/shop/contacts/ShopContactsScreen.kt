/*
 * Contract of the shop contacts screen. ViewState holds the address list, and the renderer draws
 * it. The view exposes phone-call clicks, which the presenter turns into PhoneCall events.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.AddressContacts

object ShopContactsScreen {
  data class ViewState(
      val address: List<AddressContacts> = emptyList()
  )

  interface ViewRenderer {
    fun renderAddresses(addresses: List<AddressContacts>)
  }

  interface View : MviView<ViewState> {
    fun phoneCallIntent(): Observable<ShopContactUI>
  }
}
