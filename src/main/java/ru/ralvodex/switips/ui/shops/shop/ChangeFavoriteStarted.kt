/*
 * Screen event marking that a favorite change has begun, with no payload.
 */
package ru.ralvodex.switips.ui.shops.shop

class ChangeFavoriteStarted : ScreenEvent()
