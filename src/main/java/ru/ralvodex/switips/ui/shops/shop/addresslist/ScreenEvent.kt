/*
 * The sealed base of this screen's events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

sealed class ScreenEvent
