/*
 * A screen event carrying the AddressData of one address row.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

data class OpenMapStarted(val addressData: AddressesAdapter.AddressData) : ScreenEvent()
