package ru.ralvodex.switips.ui.marketplace

/**
 * Marketplace Screen Events
 */
object OpenSearch
    : ScreenEvent()
