/*
 * Screen event with no data, marking that a link was opened.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

class OpenedLinkStarted: ScreenEvent()
