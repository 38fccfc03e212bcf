/*
 * Event holding the phone string, which the presenter dials with a "tel:" prefix.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

data class StartCallPhone(val phone: String) : ScreenEvent()
