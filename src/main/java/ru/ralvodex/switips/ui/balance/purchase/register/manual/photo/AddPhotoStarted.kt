/*
 * Singleton screen event with no payload that marks the start of adding a photo.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

object AddPhotoStarted : ScreenEvent()
