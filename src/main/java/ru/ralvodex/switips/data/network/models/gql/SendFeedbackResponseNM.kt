/*
 * Holds a feedback submission reply, where both data and its send_regular_feedback flag may be
 * null.
 */
package ru.ralvodex.switips.data.network.models.gql

data class SendFeedbackResponseNM(
    val data: SendFeedbackResponseNMData?
) {
    data class SendFeedbackResponseNMData(
        val send_regular_feedback: Boolean?
    )
}
