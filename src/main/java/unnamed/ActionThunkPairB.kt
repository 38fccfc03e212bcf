/*
 * For kind 0 or 1, casts target to a no-argument function and calls it; other kinds throw
 * NullPointerException.
 */
package unnamed

class ActionThunkPairB(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> {
                val block = target as () -> Unit
                block.invoke()
            }
            else -> throw NullPointerException()
        }
    }
}
