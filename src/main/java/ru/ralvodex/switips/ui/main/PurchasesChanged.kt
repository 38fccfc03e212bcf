/*
 * Screen event carrying a list of OrderOrVoucher items, with equality taken from that list.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.main.OrderOrVoucher

internal data class PurchasesChanged(val purchases: List<OrderOrVoucher>) : ScreenEvent()
