/*
 * Turns an amount, given as a string or a BigDecimal, into display text with a currency symbol,
 * choosing where the symbol goes by language code. For the seven known currency codes, every
 * language except "en" gets the number from formatFloat followed by a space and the symbol. For
 * "en", the result comes from formatCurrency, given the symbol with a trailing space and the
 * formatted number. Any other code is appended as raw text after a space.
 * formatDecimalWithCurrency rounds and then delegates, and formatMoneyAmount and
 * formatMoneyLongString both go through formatCurrencyAmount.
 */
package ru.ralvodex.switips.ui.core.formatters

import android.content.res.Resources
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Maps the seven supported codes to their symbols and returns any other code unchanged, so "GBP"
 * comes back as "GBP". The formatting functions below keep their own copies of these symbols, so
 * editing this table does not change their output.
 */
fun currencySymbol(currency: String): String = when (currency) {
    "RUB"  -> "\u20BD"
    "USD"  -> "\$"
    "BYN"  -> "Br"
    "EUR"  -> "\u20AC"
    "MDL"  -> "L"
    "UAH"  -> "\u20B4"
    "KZT"  -> "\u20B8"

    else -> currency
}

/**
 * The ru/kk/uk/es branch and the final else branch build the same string, so in practice only "en"
 * is treated differently. The language match is exact and case-sensitive: "EN" or "en-US" falls
 * into the suffix branch. trimZeroFraction is only passed on to formatFloat. An unrecognised
 * currency such as "GBP" with "en" yields the formatted number followed by " GBP".
 */
fun formatAmountWithCurrency(
    amount: String,
    currency: String,
    languageCode: String,
    trimZeroFraction: Boolean = true,
): String = when (currency) {
    "RUB"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            // Suffix form: formatFloat returns a builder that is appended to directly, so the
            // symbol always follows the number after one space.
            formatFloat(amount, languageCode, trimZeroFraction).append(" \u20BD").toString()
        } else if (languageCode == "en") {
            // The symbol is sent with a trailing space as the first argument to formatCurrency, so
            // the "en" layout is decided there rather than here.
            formatCurrency("\u20BD ", formatFloat(amount, languageCode, trimZeroFraction)).toString()
        } else {
            // Any language not listed above, "en" included only by exact match, ends up here with
            // the same suffix form.
            formatFloat(amount, languageCode, trimZeroFraction).append(" \u20BD").toString()
        }

    "USD"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(amount, languageCode, trimZeroFraction).append(" \$").toString()
        } else if (languageCode == "en") {
            formatCurrency("\$ ", formatFloat(amount, languageCode, trimZeroFraction)).toString()
        } else {
            formatFloat(amount, languageCode, trimZeroFraction).append(" \$").toString()
        }

    "BYN"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(amount, languageCode, trimZeroFraction).append(" Br").toString()
        } else if (languageCode == "en") {
            formatCurrency("Br ", formatFloat(amount, languageCode, trimZeroFraction)).toString()
        } else {
            formatFloat(amount, languageCode, trimZeroFraction).append(" Br").toString()
        }

    "EUR"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(amount, languageCode, trimZeroFraction).append(" \u20AC").toString()
        } else if (languageCode == "en") {
            formatCurrency("\u20AC ", formatFloat(amount, languageCode, trimZeroFraction)).toString()
        } else {
            formatFloat(amount, languageCode, trimZeroFraction).append(" \u20AC").toString()
        }

    "MDL"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(amount, languageCode, trimZeroFraction).append(" L").toString()
        } else if (languageCode == "en") {
            formatCurrency("L ", formatFloat(amount, languageCode, trimZeroFraction)).toString()
        } else {
            formatFloat(amount, languageCode, trimZeroFraction).append(" L").toString()
        }

    "UAH"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(amount, languageCode, trimZeroFraction).append(" \u20B4").toString()
        } else if (languageCode == "en") {
            formatCurrency("\u20B4 ", formatFloat(amount, languageCode, trimZeroFraction)).toString()
        } else {
            formatFloat(amount, languageCode, trimZeroFraction).append(" \u20B4").toString()
        }

    "KZT"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(amount, languageCode, trimZeroFraction).append(" \u20B8").toString()
        } else if (languageCode == "en") {
            formatCurrency("\u20B8 ", formatFloat(amount, languageCode, trimZeroFraction)).toString()
        } else {
            formatFloat(amount, languageCode, trimZeroFraction).append(" \u20B8").toString()
        }

    else          -> formatFloat(amount, languageCode, trimZeroFraction).append(" $currency")
        .toString()
}


/**
 * Fixes the scale at two places with HALF_UP before formatting, so 12.345 becomes "12.35", 2.5
 * becomes "2.50", and -1.005 becomes "-1.01" because ties round away from zero. toPlainString
 * keeps the string as plain digits, which is the form the string-based formatter receives. With
 * the default trimZeroFraction of true, any dropping of the ".00" is left to formatFloat.
 */
fun formatDecimalWithCurrency(
    amount: BigDecimal,
    currency: String,
    languageCode: String,
    trimZeroFraction: Boolean = true,
): String = formatAmountWithCurrency(
    amount.setScale(2, RoundingMode.HALF_UP).toPlainString(),
    currency,
    languageCode,
    trimZeroFraction,
)


/**
 * Gives the same output as formatAmountWithCurrency for every currency and language, but it is a
 * separate copy. A change to a symbol or to the language list has to be made in both for them to
 * stay in step. It is the path used by formatMoneyAmount and formatMoneyLongString.
 */
fun formatCurrencyAmount(
    amount: String,
    currency: String,
    languageCode: String,
    trimZeroFraction: Boolean = true,
): String = when (currency) {
    "RUB"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \u20BD").toString()
        } else if (languageCode == "en") {
            // Same "en" handling as in formatAmountWithCurrency: the symbol and its trailing space
            // go to formatCurrency.
            formatCurrency(
                "\u20BD ",
                formatFloat(amount, languageCode, trimZeroFraction),
            ).toString()
        } else {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \u20BD").toString()
        }

    "USD"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \$").toString()
        } else if (languageCode == "en") {
            formatCurrency(
                "\$ ",
                formatFloat(amount, languageCode, trimZeroFraction),
            ).toString()
        } else {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \$").toString()
        }

    "BYN"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" Br").toString()
        } else if (languageCode == "en") {
            formatCurrency(
                "Br ",
                formatFloat(amount, languageCode, trimZeroFraction),
            ).toString()
        } else {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" Br").toString()
        }

    "EUR"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \u20AC").toString()
        } else if (languageCode == "en") {
            formatCurrency(
                "\u20AC ",
                formatFloat(amount, languageCode, trimZeroFraction),
            ).toString()
        } else {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \u20AC").toString()
        }

    "MDL"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" L").toString()
        } else if (languageCode == "en") {
            formatCurrency(
                "L ",
                formatFloat(amount, languageCode, trimZeroFraction),
            ).toString()
        } else {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" L").toString()
        }

    "UAH"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \u20B4").toString()
        } else if (languageCode == "en") {
            formatCurrency(
                "\u20B4 ",
                formatFloat(amount, languageCode, trimZeroFraction),
            ).toString()
        } else {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \u20B4").toString()
        }

    "KZT"  ->
        if (languageCode == "ru" || languageCode == "kk" ||
            languageCode == "uk" || languageCode == "es") {
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \u20B8").toString()
        } else if (languageCode == "en") {
            formatCurrency(
                "\u20B8 ",
                formatFloat(amount, languageCode, trimZeroFraction),
            ).toString()
        } else {
            // Unlisted language for KZT: the number is followed by a space and the tenge symbol.
            formatFloat(
                amount,
                languageCode,
                trimZeroFraction,
            ).append(" \u20B8").toString()
        }

    else          ->
        formatFloat(
            amount,
            languageCode,
            trimZeroFraction,
        ).append(" $currency").toString()
}


/**
 * res is a format pattern that receives the formatted amount as its only argument, so "Total: %s"
 * gives "Total: " plus the amount text. A pattern asking for more arguments makes String.format
 * throw. The call uses the JVM default locale, not languageCode, and unlike the other entry
 * points, trimZeroFraction has no default here.
 */
fun Resources.formatMoneyLongString(
    res: String,
    amount: String,
    currency: String,
    languageCode: String,
    trimZeroFraction: Boolean,
): String = String.format(
    res,
    formatCurrencyAmount(amount, currency, languageCode, trimZeroFraction),
)

/**
 * Shorthand that keeps the default trimZeroFraction of true; its String return type is inferred.
 */
fun formatMoneyAmount(amount: String, currency: String, languageCode: String) = formatCurrencyAmount(amount, currency, languageCode)
