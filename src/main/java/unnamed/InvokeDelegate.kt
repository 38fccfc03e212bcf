/*
 * Invokes the delegate as a no-argument function for kinds 0 to 2 and returns null.
 */
package unnamed

class InvokeDelegate(val kind: Int, val delegate: Any) :
    Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0, 1, 2 -> {
            (delegate as Function0<*>).invoke()
            null
        }
        else -> throw NullPointerException()
    }
}
