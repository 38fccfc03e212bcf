/*
 * Screen event that carries a photo file obtained for the purchase.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

import java.io.File

data class PictureGet(val photo: File) : ScreenEvent()
