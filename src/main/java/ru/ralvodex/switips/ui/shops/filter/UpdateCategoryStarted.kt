/*
 * Screen event with no payload, declared as one shared object instance.
 */
package ru.ralvodex.switips.ui.shops.filter

object UpdateCategoryStarted : ScreenEvent()
