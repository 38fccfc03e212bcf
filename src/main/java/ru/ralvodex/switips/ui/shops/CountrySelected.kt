/*
 * The presenter emits this event when the country model reports that a country is selected.
 */
package ru.ralvodex.switips.ui.shops

class CountrySelected: ScreenEvent()
