/*
 * Delays running a zero-argument function: for caseIndex 0 to 3, invoke casts target to Function0,
 * calls it and returns null, and any other index throws KotlinNullPointerException. A target that
 * is not a function fails with ClassCastException only when it is invoked.
 */
package unnamed

class NestedDelegatingCallback(val caseIndex: Int, val target: Any) : Function0<Any?> {
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> {
        val callback = target as Function0<Unit>
        callback.invoke()
        return null
      }
      1 -> {
        val callback = target as Function0<Unit>
        callback.invoke()
        return null
      }
      2 -> {
        val callback = target as Function0<Unit>
        callback.invoke()
        return null
      }
      3 -> {
        val callback = target as Function0<Unit>
        callback.invoke()
        return null
      }
      else -> throw KotlinNullPointerException()
    }
  }
}
