/*
 * Screen event with no data that asks for the promotions to be reloaded.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

class RefreshActionsStarted : ScreenEvent()
