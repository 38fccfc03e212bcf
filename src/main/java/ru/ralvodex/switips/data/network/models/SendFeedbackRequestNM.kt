/*
 * Holds a feedback title and a description, both required non-null strings.
 */
package ru.ralvodex.switips.data.network.models

data class SendFeedbackRequestNM(val title: String, val description: String)
