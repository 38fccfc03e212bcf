/*
 * Pairs an action string with its link string.
 */
package ru.ralvodex.switips.domain.entities.authentication

data class Link(
    val action: String,
    val link: String)
