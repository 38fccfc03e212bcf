/*
 * Reports whether any field's validation results hold an unsatisfied rule, so an empty map or
 * empty lists give false.
 */
package ru.ralvodex.switips.ui.authentication.signup.entities

import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

fun Map<SignUpInputField, List<ValidationRuleResult>>.hasErrors(): Boolean {
    return this.values.any { mapValue -> mapValue.any{!it.isSatisfied} }
}
