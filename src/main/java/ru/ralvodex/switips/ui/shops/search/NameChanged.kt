/*
 * A ScreenEvent case that carries the new name text.
 */
package ru.ralvodex.switips.ui.shops.search

internal data class NameChanged(val name: String) : ScreenEvent()
