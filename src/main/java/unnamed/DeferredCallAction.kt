/*
 * Runs the wrapped Function0 target for arity 0 or 1, drops its result and returns null; any other
 * arity throws.
 */
package unnamed

class DeferredCallAction(
        val arity: Int,
        val target: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (arity) {
            0 -> (target as Function0<*>).invoke()
            1 -> (target as Function0<*>).invoke()
            else -> throw NullPointerException()
        }
        return null
    }
}

typealias CommandWrapper = DeferredCallAction
