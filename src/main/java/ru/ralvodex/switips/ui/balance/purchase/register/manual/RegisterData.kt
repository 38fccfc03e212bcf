/*
 * Holds date, number and sum, each nullable; equality compares all three fields.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import org.threeten.bp.ZonedDateTime

data class RegisterData(val date: ZonedDateTime?, val number: String?, val sum: String?)
