package ru.ralvodex.switips.ui.promocode.profile.promocodelist

/**
 * Carries only the code; the text arrives later through ViewState.
 */
data class ShowTextPromocode(val code:String):PromocodeEvent()// событие показать диалог с текстом промокода
