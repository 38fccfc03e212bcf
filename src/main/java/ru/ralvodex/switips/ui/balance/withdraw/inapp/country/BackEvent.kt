/*
 * Payload-free ScreenEvent; one shared instance serves every occurrence.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

object BackEvent : ScreenEvent()
