/*
 * Feedback event with no data; each instance is distinct under equality.
 */
package ru.ralvodex.switips.ui.feedback

class RegisterPhotoStarted : ScreenEvent()
