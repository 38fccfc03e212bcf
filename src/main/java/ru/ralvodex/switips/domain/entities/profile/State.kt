/*
 * Holds one state entry: an id, an optional label and a required English label.
 */
package ru.ralvodex.switips.domain.entities.profile

data class State(
    val id: String,
    val label: String?,
    val label_en: String
)
