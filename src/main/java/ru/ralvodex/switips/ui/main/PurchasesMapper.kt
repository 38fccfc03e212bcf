package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

object PurchasesMapper : Function<List<*>, PurchasesChanged> {
        /**
         * Wraps the list unchanged, and its element type is not checked.
         */
        override fun apply(promotions: List<*>) = PurchasesChanged(promotions)
    }
