/*
 * For kind 0 through 7, casts target to a no-argument function and runs it; other kinds throw
 * NullPointerException.
 */
package unnamed

class ActionThunkOctetB(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                val block = target as () -> Unit
                block.invoke()
            }
            else -> throw NullPointerException()
        }
    }
}
