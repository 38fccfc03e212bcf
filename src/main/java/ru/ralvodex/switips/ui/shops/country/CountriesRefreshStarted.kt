/*
 * Screen event with no payload, marking that a country refresh began.
 */
package ru.ralvodex.switips.ui.shops.country

internal class CountriesRefreshStarted : ScreenEvent()
