package ru.ralvodex.switips.ui.promocode.profile.promocodelist

/**
 * Carries both the code and its text for the image dialog.
 */
data class ShowImagePromocode(val code:String, val promocodeText: String):PromocodeEvent() // событие для показа диалога просмотра изображения
