/*
 * Invokes target as a zero-argument Function0 and returns null when caseIndex is 0, 1 or 2; every
 * other index throws KotlinNullPointerException, and a non-function target throws
 * ClassCastException.
 */
package unnamed

class ForwardingCallback(val caseIndex: Int, val target: Any) : Function0<Any?> {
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
      else -> throw KotlinNullPointerException()
    }
  }
}
