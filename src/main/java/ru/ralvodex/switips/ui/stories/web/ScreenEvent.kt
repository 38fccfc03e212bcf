/*
 * The sealed root of the web story screen's events, so its subclasses must stay in this package
 * and module.
 */
package ru.ralvodex.switips.ui.stories.web

sealed class ScreenEvent
