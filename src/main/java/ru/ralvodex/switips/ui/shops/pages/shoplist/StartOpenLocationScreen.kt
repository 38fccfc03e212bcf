/*
 * Declares StartOpenLocationScreen, a single stateless ScreenEvent with no fields.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

object StartOpenLocationScreen : ScreenEvent()
