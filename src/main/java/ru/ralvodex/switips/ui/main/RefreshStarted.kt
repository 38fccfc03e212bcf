/*
 * Screen event with no payload, and as a plain class its instances compare by reference identity.
 */
package ru.ralvodex.switips.ui.main

internal class RefreshStarted : ScreenEvent()
