/*
 * Singleton back-press event: every reference is the same object.
 */
package ru.ralvodex.switips.ui.promocode.profile

object BackPress: PromocodeScreenEvent()
