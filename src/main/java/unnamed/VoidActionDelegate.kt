/*
 * Invokes the delegate as a no-argument function for kinds 0 and 1 and returns null.
 */
package unnamed

class VoidActionDelegate(val kind: Int, val delegate: Any) :
    Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0, 1 -> {
            (delegate as Function0<*>).invoke()
            null
        }
        else -> throw NullPointerException()
    }
}
