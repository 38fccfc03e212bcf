/*
 * Wraps a callback: each id from 0 through 5 calls it once with no change, and any other id throws
 * NullPointerException.
 */
package unnamed

class ForwardingCallbackI(
        private val id: Int,
        private val received: () -> Unit) : () -> Unit {

    override fun invoke() {
        when(id) {
            0 -> received()
            1 -> received()
            2 -> received()
            3 -> received()
            4 -> received()
            5 -> received()
            else -> throw NullPointerException()
        }
    }

}
