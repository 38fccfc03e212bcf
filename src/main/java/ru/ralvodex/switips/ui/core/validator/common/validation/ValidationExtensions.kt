/*
 * Joins validation results into one multi-line text, one rule per line, where satisfied rules are
 * drawn in the theme's tertiary text colour and unsatisfied ones keep the default colour.
 */
package ru.ralvodex.switips.ui.core.validator.common.validation

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import ru.ralvodex.base.ui.core.util.getColorFromAttribute

fun List<ValidationRuleResult>.toErrorDescription(context: Context): CharSequence {
    return joinTo(SpannableStringBuilder(), "\n") { validationRule ->
        if (validationRule.isSatisfied) {
            val resId = android.R.attr.textColorTertiary
            val res = context.getColorFromAttribute(resId)
            val ss = SpannableString(validationRule.ruleDescription)
            // The span covers the whole description, so a satisfied rule is tinted from its first
            // character to its last.
            ss.setSpan(
                ForegroundColorSpan(res),
                0,
                validationRule.ruleDescription.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ss
        } else {
            validationRule.ruleDescription
        }
    }
}
