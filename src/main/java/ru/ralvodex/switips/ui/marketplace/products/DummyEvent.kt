package ru.ralvodex.switips.ui.marketplace.products

/**
 * Stateless event; the companion instance gives one reusable object for every emission.
 */
class DummyEvent: ScreenEvent() {
    companion object { val instance = DummyEvent() }
}
