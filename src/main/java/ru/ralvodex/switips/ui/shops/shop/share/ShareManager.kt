/*
 * Contract for sharing a piece of text under a given title.
 */
package ru.ralvodex.switips.ui.shops.shop.share

interface ShareManager {
    fun shareText(title: String, text: String)

}
