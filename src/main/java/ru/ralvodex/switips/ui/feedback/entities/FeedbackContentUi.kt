/*
 * Immutable feedback form contents: title, message text and attached photo files.
 */
package ru.ralvodex.switips.ui.feedback.entities

import java.io.File

data class FeedbackContentUi(
    val title: String,
    val message: String,
    val photo: List<File>
)
