/*
 * Runs the wrapped callback for indexes 0 to 4; any other index throws NullPointerException and
 * the callback never runs.
 */
package unnamed

import kotlin.jvm.functions.Function0

class IndexedCallbackInvokerFive(
    private val caseIndex: Int,
    private val callback: Function0<Unit>
) : Function0<Unit> {
    override fun invoke(): Unit {
        return when (this.caseIndex) {
            0, 1, 2, 3, 4 -> this.callback.invoke()
            else -> throw NullPointerException()
        }
    }
}
