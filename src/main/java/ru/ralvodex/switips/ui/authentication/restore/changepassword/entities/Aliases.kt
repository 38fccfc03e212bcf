package ru.ralvodex.switips.ui.authentication.restore.changepassword.entities

import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

/**
 * True when any field has a result that is not satisfied; an empty map gives false.
 */
internal fun Map<ChangePasswordInputField, List<ValidationRuleResult>>.hasErrors(): Boolean =
any { entry -> entry.value.any { !it.isSatisfied } }
