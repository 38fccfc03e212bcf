/*
 * Screen event carrying the screen's visible state tied to a button click.
 */
package ru.ralvodex.switips.ui.shops.shops

data class OnButtonClick(val visibleState: ShopsByCategoryScreen.VisibleState) : ScreenEvent()
