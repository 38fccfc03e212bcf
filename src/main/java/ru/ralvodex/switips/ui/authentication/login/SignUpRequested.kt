/*
 * Event with no payload, signalling that sign-up was requested.
 */
package ru.ralvodex.switips.ui.authentication.login

class SignUpRequested : ScreenEvent()
