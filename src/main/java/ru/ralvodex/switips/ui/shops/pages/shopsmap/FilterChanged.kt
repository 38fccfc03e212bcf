/*
 * A screen event that carries the new shops filter as its only field.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

data class FilterChanged(val shopsFilter: ShopsFilter) : ScreenEvent()
