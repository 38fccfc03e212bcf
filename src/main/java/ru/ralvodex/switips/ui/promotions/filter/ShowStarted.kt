/*
 * Event with no payload; as a plain class, separate instances are never equal.
 */
package ru.ralvodex.switips.ui.promotions.filter

internal class ShowStarted : ScreenEvent()
