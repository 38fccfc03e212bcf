package ru.ralvodex.switips.ui.accept.search

/**
 * ScreenEvent carrying an integer index, compared by value as a data class.
 */
data class ChooseShop(val index: Int) : ScreenEvent()
