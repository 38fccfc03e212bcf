package ru.ralvodex.switips.domain.entities.market

/**
 * One product attribute: its name and the values given for it.
 */
data class Characteristic(
    val key: String,
    val values: List<String>
)
