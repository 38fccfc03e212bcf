/*
 * Maps lowercase raw strings to operation kinds.
 */
package ru.ralvodex.switips.domain.entities.finance

enum class OperationType(val rawValue: String) {
	Payment("payment"),
	Calculation("calculation"),
	Unknown("unknown");

	companion object {
		/**
		 * The comparison is case-sensitive, so "Payment" maps to Unknown, and an unmatched string
		 * never throws.
		 */
		fun fromRawValue(rawValue: String): OperationType {
			return OperationType.values().find { it.rawValue == rawValue } ?: Unknown
		}
	}
}
