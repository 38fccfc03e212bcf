/*
 * Balance-screen helpers that convert a Calendar to a threeten date-time and turn a withdraw
 * failure into the WithdrawAvailableError the screen shows.
 */
@file:JvmName("UtilsKt")

package ru.ralvodex.switips.ui.balance.balance

import java.util.Calendar
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawAvailablePaypassException
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessage

/**
 * Calendar months start at 0, hence the +1, so Calendar MONTH 0 becomes January, 1; milliseconds
 * are dropped.
 */
fun Calendar.toLocalDateTime(): LocalDateTime = LocalDateTime.of(
    LocalDate.of(this[Calendar.YEAR], this[Calendar.MONTH] + 1, this[Calendar.DAY_OF_MONTH]),
    LocalTime.of(this[Calendar.HOUR_OF_DAY], this[Calendar.MINUTE], this[Calendar.SECOND])
)

fun Throwable.toWithdrawAvailableError(
    resourceReader: ResourceReader,
    translateModel: TranslateModel
): WithdrawAvailableError {
    return when (this) {
        is NetworkError.ServerError -> {
            // Only this server code sets payPassLimit. Other server errors get an empty title
            // and a translated message.
            if (this.code == "limitPayPassword") {
                // Title and description are taken from the server error itself.
                WithdrawAvailableError(title, description, payPassLimit = true)
            } else
                WithdrawAvailableError("", toUiErrorMessage(resourceReader, translateModel, 0), true)
        }
        is WithdrawAvailablePaypassException -> {
            // The pay-password exception yields empty text and leaves the remaining constructor
            // arguments at their defaults.
            WithdrawAvailableError("", "")
        }
        else -> {
            // Any other failure is treated like a non-limit server error.
            WithdrawAvailableError("", toUiErrorMessage(resourceReader, translateModel, 0), true)
        }
    }
}
