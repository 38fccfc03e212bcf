/*
 * Feedback event with no fields; as a plain class, equality is by identity.
 */
package ru.ralvodex.switips.ui.feedback

class ValidationSuccessful : ScreenEvent()
