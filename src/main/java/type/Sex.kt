/*
 * Sex values paired with the strings they carry.
 */
package type

enum class Sex(val rawValue: String) {
  MALE("male"),
  FEMALE("female"),
  OTHER("other"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only an exact match counts: "Male" or an unlisted value gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Sex = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
