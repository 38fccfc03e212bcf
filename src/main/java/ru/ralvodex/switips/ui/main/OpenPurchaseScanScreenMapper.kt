/*
 * Turns each Unit emission into the OpenPurchaseScanScreen event.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

import kotlin.Unit

object OpenPurchaseScanScreenMapper : Function<Unit, OpenPurchaseScanScreen> {
        override fun apply(state: Unit) = OpenPurchaseScanScreen
    }
