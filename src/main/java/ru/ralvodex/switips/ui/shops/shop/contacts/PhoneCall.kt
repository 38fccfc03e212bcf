package ru.ralvodex.switips.ui.shops.shop.contacts

/**
 * Event carrying the contact the user picked to call.
 */
data class PhoneCall(val shopContactUI: ShopContactUI) : ScreenEvent()
