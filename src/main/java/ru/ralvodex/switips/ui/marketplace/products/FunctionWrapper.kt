/*
 * Adapts a Kotlin one-argument function to the RxJava Function interface, so it can be passed to
 * operators such as map.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

class FunctionWrapper : Function<Any?, Any?> {
    @JvmField
    val function: Function1<Any?, Any?>

    constructor(function: Function1<Any?, Any?>) : super() {
        this.function = function
    }

    override fun apply(value: Any?): Any? {
        return function.invoke(value)
    }
}
