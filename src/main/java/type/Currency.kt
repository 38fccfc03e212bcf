/*
 * Lists currency codes with their raw strings. safeValueOf does an exact, case-sensitive match, so
 * for example "GBP" or "rub" becomes UNKNOWN__.
 */
package type

enum class Currency constructor(val rawValue:String) {
  RUB("RUB"), 
  USD("USD"), 
  EUR("EUR"), 
  KZT("KZT"), 
  UAH("UAH"), 
  BYN("BYN"), 
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"); 

  companion object {
    
    fun safeValueOf(rawValue: String) = Currency.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    
  }
  
}
