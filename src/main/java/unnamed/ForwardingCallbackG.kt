/*
 * Wraps a callback that ids 0 through 3 each invoke once, unchanged; any other id throws
 * NullPointerException.
 */
package unnamed

class ForwardingCallbackG(
        private val id: Int,
        private val received: () -> Unit) : () -> Unit {

    override fun invoke() {
        when(id) {
            0 -> received()
            1 -> received()
            2 -> received()
            3 -> received()
            else -> throw NullPointerException()
        }
    }

}
