package ru.ralvodex.switips.ui.balance.balance.details.bymonth

/**
 * Маркер на включение "Назад"
 */
object BackStarted : ScreenEvent()
