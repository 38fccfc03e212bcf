/*
 * For kind 0, 1 or 2, target is cast to a no-argument function and called; other kinds throw
 * NullPointerException.
 */
package unnamed

class ActionThunkTripleB(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2 -> {
                val block = target as () -> Unit
                block.invoke()
            }
            else -> throw NullPointerException()
        }
    }
}
