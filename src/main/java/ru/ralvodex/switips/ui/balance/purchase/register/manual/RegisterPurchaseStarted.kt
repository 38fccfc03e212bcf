/*
 * Screen event carrying a UiPurchase; data class equality compares that purchase.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchase

data class RegisterPurchaseStarted(val uipurchase: UiPurchase) : ScreenEvent()
