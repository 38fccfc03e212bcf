/*
 * A ScreenEvent with no payload, whose instances are distinct under equals.
 */
package ru.ralvodex.switips.ui.profile

class SendFeedbackRequested : ScreenEvent()
