package ru.ralvodex.switips.ui.promocode.profile.promocodelist

/**
 * A singleton: it carries no data, so every instance is equal.
 */
object StartOpenRule:PromocodeEvent() // событие при клике на кнопку правил использования
