/*
 * Extension functions that format a Balance's available, awaiting and rejected amounts in its own
 * currency for a given language, plus a title helper.
 */
package ru.ralvodex.switips.ui.core.balance

import android.content.Context
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.formatters.formatAmountWithCurrency

fun Balance.formattedAvailable(languageCode: String): CharSequence =
  formatAmountWithCurrency(available, currency, languageCode)


fun Balance.formattedAwaiting(languageCode: String): CharSequence =
  formatAmountWithCurrency(awaiting, currency, languageCode)


fun Balance.formattedRejected(languageCode: String): CharSequence =
  formatAmountWithCurrency(rejected, currency, languageCode)


fun Balance.balanceTitle(
  context: Context,
  availableBalance: String
): String {
  // A non-empty availableBalance is returned as is, even when blank; only an empty one falls back
  // to the localized resource text, and the receiver is not read.
  return availableBalance.ifEmpty { context.getString(R.string.available_balance) }
}
