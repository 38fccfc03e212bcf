/*
 * A screen event that carries newly changed coordinates as its only field.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.switips.domain.entities.location.Coordinates

data class CoordinatesChanged (val coordinates: Coordinates) : ScreenEvent()
