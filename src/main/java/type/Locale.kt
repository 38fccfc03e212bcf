/*
 * Maps locale codes to enum constants; safeValueOf returns UNKNOWN__ for any unmatched code.
 */
package type

enum class Locale(val rawValue: String) {
  RU("ru"),
  EN("en"),
  UK("uk"),
  KK("kk"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Locale = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
