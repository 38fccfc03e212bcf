/*
 * Lists four fixed kinds of feedback as enum constants.
 */
package ru.ralvodex.switips.domain.entities.feedback

enum class FeedbackType {
	APP, QR_ERROR, PAYPASS_RESTORE, OTHER
}
