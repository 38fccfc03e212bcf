/*
 * Screen event carrying the new on/off value of the VIP flag.
 */
package ru.ralvodex.switips.ui.shops.filter

data class VipChanged(val isVip: Boolean) : ScreenEvent()
