/*
 * Predicate over strings that returns false for every input at arity 0 or 1; the companion holds
 * shared instances of both.
 */
package unnamed

class StringRejectPredicate(
        val arity: Int
) : Function1<String, Boolean> {
    override fun invoke(p1: String) = when (arity) {
        0 -> false
        1 -> false
        else -> throw NullPointerException()
    }

    companion object {
        val zeroArity = unnamed.StringRejectPredicate(0)
        val oneArity = unnamed.StringRejectPredicate(1)
    }
}
