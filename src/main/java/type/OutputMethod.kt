/*
 * Maps output method strings to constants; unmatched strings resolve to UNKNOWN__ through
 * safeValueOf.
 */
package type

enum class OutputMethod(val rawValue: String) {
  CARD("card"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): OutputMethod = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
