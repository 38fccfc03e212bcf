/*
 * The sealed root of this screen's events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

sealed class ScreenEvent
