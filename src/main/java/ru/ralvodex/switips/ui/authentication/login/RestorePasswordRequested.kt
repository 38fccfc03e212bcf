/*
 * Event with no payload, signalling a request to restore the password.
 */
package ru.ralvodex.switips.ui.authentication.login

class RestorePasswordRequested : ScreenEvent()
