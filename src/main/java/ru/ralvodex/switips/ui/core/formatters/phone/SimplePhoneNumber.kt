/*
 * Holds the raw text of a phone field and formats it with the mask that best fits its digits. By
 * default the masks are the "mask" values read from a JSON array in the app assets. setNumber
 * supplies the text. The mask getter rescores every mask on each access, and
 * extractPhoneWithFormatting walks the chosen pattern, copying literals and filling each '#' with
 * the next digit.
 */
package ru.ralvodex.switips.ui.core.formatters.phone

import android.content.Context
import com.squareup.moshi.JsonReader
import okio.Buffer

internal class SimplePhoneNumber(private val masks: List<Mask>) : PhoneNumber {
    constructor(context: Context) : this(readMasks(context))

    private val number: StringBuilder = StringBuilder("")

    fun extractPhoneWithFormatting(): String {
        val mask = this.mask
        return when {
            // The mask is NO_MASK only when the number is empty, so this branch returns the empty
            // text.
            mask == Mask.NO_MASK || number.isEmpty() -> number.toString()
            else -> buildString {
                val phoneMask = mask as Mask.PHONE
                // position in the pattern carries over from one digit to the next
                var maskIndex = 0
                // Trace with pattern "+7(###)" and digits "7123": '+' and the literal '7' consume
                // the input 7, then '(' and '1', '2', '3' follow, giving "+7(123". The ')' is
                // never written because it is only emitted before a later digit, and digits past
                // the pattern end are dropped.
                for (ch in extractDigits()) {
                    for (i in maskIndex until phoneMask.pattern.length) {
                        val maskChar = phoneMask.pattern[i]
                        if (maskChar == '#') {
                            append(ch)
                            maskIndex = i + 1
                            break
                        } else {
                            append(maskChar)
                            if (maskChar.isDigit()) {
                                maskIndex = i + 1
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    fun setNumber(value: String) {
        number.setLength(0)
        number.append(value)
    }

    /**
     * Keeps only the ASCII digits 0 to 9.
     */
    private fun extractDigits(): String = buildString {
        number.forEach {
            if (it in '0'..'9') append(it)
        }
    }

    private val mask: Mask
        get() = when {
            number.isEmpty() -> Mask.NO_MASK
            else -> {
                val digits: String = extractDigits()
                var maxRate = -1
                var suitableMask: Mask? = null
                for (mask in masks) {
                    if (mask is Mask.PHONE) {
                        // Keeping only digits and '#' lines the mask up position by position with
                        // the extracted digits.
                        val pureMask: String = (mask.pattern as CharSequence)
                            .filter { it in '0'..'9' || it == '#' }
                            .toString()

                        var rate = 0
                        var isApply = true
                        var maskIndex = 0
                        for (char in digits) {
                            if (pureMask.length == maskIndex) break
                            // A mask is rejected as soon as one of its fixed digits differs from
                            // the input.
                            if (pureMask[maskIndex] != '#' && char != pureMask[maskIndex]) {
                                isApply = false
                                break
                            }
                            // The rate counts matched fixed digits, and input longer than the mask
                            // is ignored. With digits "79", pure mask "7###" scores 1 and "79###"
                            // scores 2, so the second wins.
                            if (pureMask[maskIndex].isDigit() && char == pureMask[maskIndex]) rate++
                            maskIndex++
                        }
                        // maxRate starts at -1 so a mask with no fixed digits can still win.
                        // Because the comparison is strict, ties keep the earlier mask.
                        if (isApply && rate > maxRate) {
                            suitableMask = mask
                            maxRate = rate
                        }
                    }
                }
                // Used when the list is empty or every mask conflicts with the digits.
                suitableMask ?: Mask.PHONE("+###-###-###-###")
            }
        }

    sealed class Mask {
        object NO_MASK : Mask()

        data class PHONE(val pattern: String) : Mask()
    }

    companion object {

        private fun readMasks(context: Context): List<Mask> {
            val list = mutableListOf<Mask>()

            // The whole asset is copied into a Buffer, and the stream is closed before parsing
            // starts.
            JsonReader.of(context.assets.open("phone-codes.json").use { Buffer().readFrom(it) }).use { jsonReader ->
                jsonReader.beginArray()
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject()
                    while (jsonReader.peek() != JsonReader.Token.END_OBJECT) {
                        // Keys other than "mask" are skipped, so an object without one adds no
                        // entry.
                        when (jsonReader.nextName()) {
                            "mask" -> list += Mask.PHONE(jsonReader.nextString())
                            else -> jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                }
                jsonReader.endArray()
            }

            return list
        }
    }
}
