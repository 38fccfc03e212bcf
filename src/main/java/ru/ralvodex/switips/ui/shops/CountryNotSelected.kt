/*
 * The presenter emits this event when the country model reports that no country is selected.
 */
package ru.ralvodex.switips.ui.shops

class CountryNotSelected: ScreenEvent()
