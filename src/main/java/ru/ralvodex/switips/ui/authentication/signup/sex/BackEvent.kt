/*
 * Singleton screen event with no payload, so every use is one instance.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

object BackEvent : ScreenEvent()
