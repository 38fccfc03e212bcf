/*
 * Wraps a Kotlin lambda as an RxJava Function, passing each apply argument, null included,
 * straight through.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

class BalancePresenterFunction(private val function: (Any?) -> Any): Function<Any, Any> {
    override fun apply(t: Any?): Any {
        return function(t)
    }
}
