/*
 * Feedback event carrying the chosen subject id, equal when the ids match.
 */
package ru.ralvodex.switips.ui.feedback

data class SubjectSelected(val id: Int) : ScreenEvent()
