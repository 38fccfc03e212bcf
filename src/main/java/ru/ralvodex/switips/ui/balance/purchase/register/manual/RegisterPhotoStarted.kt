/*
 * Plain-class screen event with no fields; two separate instances are never equal.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class RegisterPhotoStarted : ScreenEvent()
