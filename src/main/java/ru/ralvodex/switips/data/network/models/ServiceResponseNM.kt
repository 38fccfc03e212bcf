/*
 * Holds state, title_text and text as required strings, plus an optional LinkResponseNM link.
 */
package ru.ralvodex.switips.data.network.models

data class ServiceResponseNM(
    val state: String,
    val title_text: String,
    val text: String,
    val link: LinkResponseNM?
)
