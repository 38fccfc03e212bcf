/*
 * Checks sign-up field values and returns a list of rule results, where an empty list means the
 * value passed. The email and login checks give at most one failing entry. The password check
 * reports all three rules, satisfied or not, so a caller can show which ones still fail. The
 * confirmation check reuses the password rules and adds a mismatch error only once they all hold.
 */
package ru.ralvodex.switips.ui.core.validator.common.validation

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.validator.R

internal fun validateEmail(value: String, r: ResourceReader): List<ValidationRuleResult> {
    val regexEmail = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
    return if (regexEmail.matches(value)) {
        emptyList()
    } else {
        listOf(ValidationRuleResult(r.getString(R.string.lib_signup_validation_error_email), false))
    }
}

internal fun validateLogin(value: String, r: ResourceReader): List<ValidationRuleResult> {
    val minLoginLength = 4
    val maxLoginLength = 30
    val regexLogin = Regex("[a-zA-Z0-9_\\-.]+")
    // Both bounds are inclusive: a 4-character login such as "ab_1" passes, while 3 or 31
    // characters fail whatever they are.
    return if (value.length >= minLoginLength && value.length <= maxLoginLength && regexLogin.matches(value)) {
        emptyList()
    } else {
        listOf(
            ValidationRuleResult(
                r.getFormattedString(R.string.lib_signup_validation_error_login, minLoginLength, maxLoginLength), false
            )
        )
    }
}

internal fun validatePassword(value: String, r: ResourceReader): List<ValidationRuleResult> {
    val minPassLength = 6
    val maxPassLength = 30
    val regexLatinInput = Regex("[a-zA-Z0-9]+")
    val regexLatinTest = Regex("[a-zA-Z]+")
    // Capacity 3 matches the three rules that are always added below.
    val rules = ArrayList<ValidationRuleResult>(3)

    // rule 1
    if (value.length >= minPassLength && value.length <= maxPassLength) {
        rules += ValidationRuleResult(r.getFormattedString(R.string.lib_signup_validation_error_password_length_ok, minPassLength, maxPassLength), true)
    } else {
        rules += ValidationRuleResult(r.getFormattedString(R.string.lib_signup_validation_error_password_length_fail, minPassLength, maxPassLength), false)
    }

    // rule 2
    if (regexLatinInput.matches(value) && regexLatinTest.containsMatchIn(value)) {
        rules += ValidationRuleResult(r.getString(R.string.lib_signup_validation_error_password_latin_ok), true)
    } else {
        rules += ValidationRuleResult(r.getString(R.string.lib_signup_validation_error_password_latin_fail), false)
    }

    // rule 3
    if (!value.any { it.isDigit() }) {
        rules += ValidationRuleResult(r.getString(R.string.lib_signup_validation_error_password_digits_fail), false)
    } else {
        rules += ValidationRuleResult(r.getString(R.string.lib_signup_validation_error_password_digits_ok), true)
    }
    // When all three hold, the list is replaced by an empty one, matching the other validators;
    // otherwise every rule is kept, including satisfied ones.
    return if (rules.all { it.isSatisfied }) {
        emptyList()
    } else {
        rules
    }
}

internal fun validatePasswordConfirmation(
    passwordConfirmation: String,
    password: String,
    r: ResourceReader
): List<ValidationRuleResult> {
    val rules = validatePassword(passwordConfirmation, r)
    // rules is empty here only when the confirmation itself is valid, so "abc123" against "abc124"
    // yields just the mismatch entry.
    return if (rules.all { it.isSatisfied } && password != passwordConfirmation) {
        listOf(ValidationRuleResult(r.getString(R.string.lib_change_password_no_match_error), false))
    } else {
        rules
    }
}
