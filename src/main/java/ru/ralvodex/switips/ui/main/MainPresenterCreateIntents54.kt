/*
 * Casts the input to Boolean, throwing on null or other types, then wraps it in a
 * PurchaseCountryRememberedResult.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents54 : kotlin.jvm.functions.Function1<Any?, Any?> {
  override fun invoke(p1: Any?) = PurchaseCountryRememberedResult(p1 as Boolean)
}
