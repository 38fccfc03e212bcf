/*
 * Country picker event for the back action.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

object BackEvent : ScreenEvent()
