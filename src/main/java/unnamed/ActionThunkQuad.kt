/*
 * Runs target as a no-argument function when kind is 0 through 3; any other kind throws
 * NullPointerException.
 */
package unnamed

class ActionThunkQuad(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2, 3 -> {
                val block = target as () -> Unit
                block.invoke()
            }
            else -> throw NullPointerException()
        }
    }
}
