/*
 * Maps raw method strings to withdrawal types. fromRawValue returns UNKNOWN when no rawValue
 * matches exactly and case-sensitively.
 */
package ru.ralvodex.switips.domain.entities.withdraw

enum class WithdrawType(val rawValue: String){
    CARD("card"),
    UNKNOWN("UNKNOWN"),
    QIWI("qiwi"),
    YANDEX("yandex"),
    E_PAYMENT("epayments");

    companion object {
        fun fromRawValue(rawValue: String): WithdrawType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
