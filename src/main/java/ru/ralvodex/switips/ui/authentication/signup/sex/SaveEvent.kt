/*
 * Singleton screen event with no payload, compared by identity.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

object SaveEvent : ScreenEvent()
