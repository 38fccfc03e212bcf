/*
 * Screen event with no payload, named as a start signal.
 */
package ru.ralvodex.switips.ui.shops.filter

class ShowStarted: ScreenEvent()
