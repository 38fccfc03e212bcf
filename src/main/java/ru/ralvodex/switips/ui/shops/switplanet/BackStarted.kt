/*
 * Screen event raised from the view's back intent, which the presenter answers by routing back.
 */
package ru.ralvodex.switips.ui.shops.switplanet

object BackStarted : ScreenEvent()
