package ru.ralvodex.switips.ui.balance.purchase.register.manual

/**
 * Adapts a function to an [io.reactivex.functions.Function] object
 */
class RxFunctionAdapter<ARG : Any, RESULT>(private val function: (ARG) -> RESULT) : io.reactivex.functions.Function<ARG, RESULT> {
    /**
     * ARG is bounded by Any because RxJava 2 streams never carry nulls.
     */
    override fun apply(arg: ARG) = function(arg)
}
