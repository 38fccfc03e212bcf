package ru.ralvodex.switips.ui.shops.shop

/**
 * Screen event delivering the shortened link text.
 */
data class ShortenLinkResult(
        val short: String
) : ScreenEvent()
