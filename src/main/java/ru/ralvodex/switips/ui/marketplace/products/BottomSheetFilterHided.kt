package ru.ralvodex.switips.ui.marketplace.products

/**
 * Stateless event; emit the companion instance rather than constructing a new object each time.
 */
class BottomSheetFilterHided: ScreenEvent() {
    companion object { val instance = BottomSheetFilterHided() }
}
