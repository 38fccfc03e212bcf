/*
 * Payload-free ScreenEvent subtype for a request to go to login.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal class LoginRequested : ScreenEvent()
