/*
 * Screen event carrying offline and online shop counts; both are mutable and zero by default.
 */
package ru.ralvodex.switips.ui.shops.shops

data class ShopsCountChanged(
  var offline: Int = 0,
  var online: Int = 0
) : ScreenEvent()
