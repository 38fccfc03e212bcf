/*
 * A screen event with no fields, signalling a filter change.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

class FilterChange: ScreenEvent()
