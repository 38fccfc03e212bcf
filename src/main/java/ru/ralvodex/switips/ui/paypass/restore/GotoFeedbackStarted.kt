/*
 * Event sent when the restore dialog's positive button asks to open feedback.
 */
package ru.ralvodex.switips.ui.paypass.restore

class GotoFeedbackStarted : ScreenEvent()
