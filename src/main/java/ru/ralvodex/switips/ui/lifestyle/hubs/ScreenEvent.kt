/*
 * Sealed root type for all of this screen's event classes.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

sealed class ScreenEvent
