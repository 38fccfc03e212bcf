/*
 * A modal currency picker: it inflates its layout under the given theme, closes on the toolbar's
 * navigation button, and on any radio change pushes the chosen code into currencyRelay and
 * dismisses itself. Subscribers see only the choices made after they subscribe.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.bankcard

import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.ui.balance.R

class SelectCardCurrencyDialog(
  context: Context,
  themeResId: Int
) : Dialog(context, themeResId) {

  /**
   * Hot stream of currency codes; as a PublishRelay it never errors or completes and replays
   * nothing to late subscribers.
   */
  val currencyRelay = PublishRelay.create<String>()

  init {
    val view = LayoutInflater
      .from(ContextThemeWrapper(context, themeResId))
      .inflate(R.layout.select_card_currency_dialog, null, false)
    setContentView(view)
    window?.attributes?.windowAnimations = android.R.style.Animation_Dialog

    findViewById<Toolbar>(R.id.select_card_currency_toolbar)
      .setNavigationOnClickListener { dismiss() }
    findViewById<RadioGroup>(R.id.select_card_currency_group)
      .setOnCheckedChangeListener { _, _ ->
        currencyRelay.accept(selectedCurrency())
        dismiss()
      }

    findViewById<RadioGroup>(R.id.select_card_currency_group)
      .check(R.id.select_card_currency_rub)
  }

  /**
   * Reads the group's checked id on each call; an unmatched id, including -1 when nothing is
   * checked, falls back to RUB.
   */
  fun selectedCurrency(): String {
    return when (findViewById<RadioGroup>(R.id.select_card_currency_group)
      .checkedRadioButtonId) {
      R.id.select_card_currency_rub -> "RUB"
      R.id.select_card_currency_usd -> "USD"
      R.id.select_card_currency_eur -> "EUR"
      R.id.select_card_currency_byn -> "BYN"
      R.id.select_card_currency_kzt -> "KZT"
      R.id.select_card_currency_uah -> "UAH"
      else -> "RUB"
    }
  }
}
