/*
 * Declares a single operation for opening a scan view for a given purchase.
 */
package ru.ralvodex.switips.ui.accept.scanopener

import ru.ralvodex.switips.domain.entities.purchase.Purchase

interface PurchaseScanOpener {
  fun openScan(purchase: Purchase)
}
