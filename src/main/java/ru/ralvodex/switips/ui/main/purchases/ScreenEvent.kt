/*
 * Sealed root of this screen's events; subclasses must share its package and module.
 */
package ru.ralvodex.switips.ui.main.purchases

sealed class ScreenEvent
