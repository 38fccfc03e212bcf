/*
 * Groups nullable title and description with an optional attachement list of java.io.File objects.
 */
package ru.ralvodex.switips.data.network.models.gql

import java.io.File

data class InputRegularFeedback(
    val title: String?,
    val description: String?,
    val attachement: List<File>? = null
)
