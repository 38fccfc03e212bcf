/*
 * Closed set of document links, each object holding the URL string that OpenLinkStarted passes on.
 */
package ru.ralvodex.switips.ui.profile.about

sealed class Link(val url: String) {
    object Condition : Link("https://cashback.example/conditions")
    object Rule : Link("https://cashback.example/conditions_agreement")
    object Sublicense : Link("https://cashback.example/sublising_agreement")
    object License : Link("https://cashback.example/license")

}
