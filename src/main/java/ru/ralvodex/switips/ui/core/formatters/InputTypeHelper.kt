/*
 * Maps a raw input-type name to the Android InputType flags for an editable text field.
 * toInputType looks the name up through InputTypeEnum.fromRawValue and then picks the flags for
 * that constant. As a result, an unknown or null name falls back to plain text.
 */
package ru.ralvodex.switips.ui.core.formatters

import android.text.InputType

class InputTypeHelper {
    companion object {
        fun toInputType(rawValue: String?): Int {
            return when (InputTypeEnum.fromRawValue(rawValue)) {
                InputTypeEnum.NUMBER -> InputType.TYPE_CLASS_NUMBER
                // DECIMAL and MONEY share one numeric keyboard that also allows a decimal
                // separator.
                InputTypeEnum.DECIMAL, InputTypeEnum.MONEY ->
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                InputTypeEnum.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                InputTypeEnum.PHONE -> InputType.TYPE_CLASS_PHONE
                InputTypeEnum.STRING -> InputType.TYPE_CLASS_TEXT
                InputTypeEnum.URL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                InputTypeEnum.UNKNOWN__ -> InputType.TYPE_CLASS_TEXT
            }
        }
    }

    enum class InputTypeEnum(val rawValue: String) {
        NUMBER("NUMBER"),
        DECIMAL("DECIMAL"),
        MONEY("MONEY"),
        EMAIL("EMAIL"),
        PHONE("PHONE"),
        STRING("STRING"),
        URL("URL"),
        UNKNOWN__("UNKNOWN__");

        companion object {
            fun fromRawValue(rawValue: String?): InputTypeEnum {
                // The match is exact and case-sensitive, so "number", null or any unlisted name
                // all give UNKNOWN__.
                return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
            }
        }
    }
}
