/*
 * No-op action: invoking it does nothing for arities 0 to 3 and throws NullPointerException for
 * any other arity. The companion holds one shared instance per arity.
 */
package unnamed

class UnitSupplier(
        val arity: Int
) : Function0<Unit> {
    override fun invoke() {
        when (arity) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            else -> throw NullPointerException()
        }
        return
    }

    companion object {
        val zeroArity = unnamed.UnitSupplier(0)
        val oneArity = unnamed.UnitSupplier(1)
        val twoArity = unnamed.UnitSupplier(2)
        val threeArity = unnamed.UnitSupplier(3)
    }
}
