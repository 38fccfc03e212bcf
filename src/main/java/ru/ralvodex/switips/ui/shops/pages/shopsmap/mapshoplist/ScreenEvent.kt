/*
 * Sealed root of this screen's events, so every subclass stays in this package and module and a
 * when over it can be exhaustive.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

sealed class ScreenEvent
