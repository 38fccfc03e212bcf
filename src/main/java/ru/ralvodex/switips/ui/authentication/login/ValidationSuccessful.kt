/*
 * Event with no payload, signalling that local credential validation passed.
 */
package ru.ralvodex.switips.ui.authentication.login

class ValidationSuccessful() : ScreenEvent()
