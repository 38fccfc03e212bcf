/*
 * A ScreenEvent case with no fields, so only its type identifies it.
 */
package ru.ralvodex.switips.ui.shops.search

internal class BackStarted : ScreenEvent()
