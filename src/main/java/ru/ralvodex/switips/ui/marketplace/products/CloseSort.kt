package ru.ralvodex.switips.ui.marketplace.products

/**
 * Stateless event; the companion instance gives one reusable object for every emission.
 */
class CloseSort: ScreenEvent() {
    companion object { val instance = CloseSort() }
}
