/*
 * Runs the wrapped callback for index 0 or 1; any other index throws NullPointerException instead.
 */
package unnamed

import kotlin.jvm.functions.Function0

class ResumeCallbackInvoker(
    private val caseIndex: Int,
    private val callback: Function0<Unit>
) : Function0<Unit> {
    override fun invoke(): Unit {
        return when (this.caseIndex) {
            0, 1 -> this.callback.invoke()
            else -> throw NullPointerException()
        }
    }
}
