package ru.ralvodex.switips.ui.marketplace.products

/**
 * Stateless event, so one shared object serves every emission.
 */
object OpenSearch : ScreenEvent()
