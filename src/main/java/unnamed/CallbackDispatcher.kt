/*
 * Defers a zero-argument function: invoke casts target to Function0, runs it and returns null for
 * caseIndex 0, 1 or 2, while any other index throws KotlinNullPointerException.
 */
package unnamed

class CallbackDispatcher(val caseIndex: Int, val target: Any) : Function0<Any?> {
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      1 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      2 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      else -> throw KotlinNullPointerException()
    }
  }
}
