/*
 * Screen event carrying an image File, the type PhotoHelper's photoRelay emits.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import java.io.File

data class PictureGet(val photo: File) : ScreenEvent()
