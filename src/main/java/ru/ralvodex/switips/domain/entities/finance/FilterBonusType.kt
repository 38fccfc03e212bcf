/*
 * Pairs a bonus type with a mutable selection flag that starts as false.
 */
package ru.ralvodex.switips.domain.entities.finance

data class FilterBonusType(
	val bonusType: BonusType,
	var selected: Boolean = false
)
