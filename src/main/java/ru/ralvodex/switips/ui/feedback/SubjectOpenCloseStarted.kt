/*
 * Data-free feedback event; a new instance per use, compared by identity.
 */
package ru.ralvodex.switips.ui.feedback

class SubjectOpenCloseStarted : ScreenEvent()
