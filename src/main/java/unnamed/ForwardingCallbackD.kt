/*
 * Wraps a callback that ids 0 and 1 both invoke unchanged; any other id throws
 * NullPointerException.
 */
package unnamed

class ForwardingCallbackD(
        private val id: Int,
        private val received: () -> Unit) : () -> Unit {

    override fun invoke() {
        when(id) {
            0 -> received()
            1 -> received()
            else -> throw NullPointerException()
        }
    }

}
