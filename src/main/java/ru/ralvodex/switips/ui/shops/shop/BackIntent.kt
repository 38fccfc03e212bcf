/*
 * Screen event for the back action, carrying no data.
 */
package ru.ralvodex.switips.ui.shops.shop

class BackIntent : ScreenEvent()
