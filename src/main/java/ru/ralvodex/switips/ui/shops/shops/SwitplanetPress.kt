/*
 * Stateless singleton screen event for a Switplanet press.
 */
package ru.ralvodex.switips.ui.shops.shops

object SwitplanetPress : ScreenEvent()
