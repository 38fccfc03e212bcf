/*
 * A data-class ScreenEvent that carries one String name, which the type allows to be empty.
 */
package ru.ralvodex.switips.ui.promotions.search

data class NameChanged(val name: String) : ScreenEvent()
