/*
 * Restore screen event with no payload; as a plain class, its instances compare by identity.
 */
package ru.ralvodex.switips.ui.paypass.restore

class RestoreClicked : ScreenEvent()
