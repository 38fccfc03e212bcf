/*
 * Payload-free event; as a plain class, two instances are never equal.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

internal class SelectCityStarted : ScreenEvent()
