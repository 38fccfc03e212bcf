/*
 * Root of the closed set of events for the country picker.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

sealed class ScreenEvent
