/*
 * Runs target as a zero-argument function and returns null for caseIndex 0 or 1; any other index
 * throws KotlinNullPointerException when invoked.
 */
package unnamed

class DelegatingCallback(val caseIndex: Int, val target: Any) : Function0<Any?> {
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
      else -> throw KotlinNullPointerException()
    }
  }
}
