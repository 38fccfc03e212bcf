/*
 * Adapts a Kotlin Function1 to RxJava's Function by delegating apply to invoke.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

internal class FunctionWrapper(val function: Function1<Any, Any?>) : Function<Any, Any?> {
  override fun apply(t: Any): Any? = function.invoke(t)
}
