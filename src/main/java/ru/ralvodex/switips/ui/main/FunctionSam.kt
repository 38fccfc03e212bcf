/*
 * Adapts a Kotlin function to RxJava's Function by passing each apply call straight to it.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

class FunctionSam(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
