/*
 * Country screen event with no fields, recognized only by its type.
 */
package ru.ralvodex.switips.ui.shops.country

internal class CountrySelectStarted : ScreenEvent()
