package ru.ralvodex.switips.ui.promocode.profile.promocodelist

/**
 * A singleton: it carries no data, so every click emits the same instance.
 */
object StartGotoShop:PromocodeEvent() // событие при клике на кнопку Перейти в магазин
