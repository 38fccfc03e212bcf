/*
 * Sealed root of the screen events, letting the presenter's when expressions stay exhaustive
 * without else.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

sealed class ScreenEvent
