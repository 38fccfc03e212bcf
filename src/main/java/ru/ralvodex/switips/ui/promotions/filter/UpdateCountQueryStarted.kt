/*
 * Event with no payload; as a plain class, each instance compares by identity.
 */
package ru.ralvodex.switips.ui.promotions.filter

internal class UpdateCountQueryStarted : ScreenEvent()
