/*
 * Holds one rule's description text and whether the checked value satisfies it.
 */
package ru.ralvodex.switips.ui.core.validator.common.validation

data class ValidationRuleResult(
    val ruleDescription: String,
    val isSatisfied: Boolean
)
