package ru.ralvodex.switips.ui.marketplace.products

/**
 * Stateless event; the companion instance lets callers reuse one object instead of allocating a
 * new one.
 */
class ApplyFilter: ScreenEvent() {
    companion object { val instance = ApplyFilter() }
}
