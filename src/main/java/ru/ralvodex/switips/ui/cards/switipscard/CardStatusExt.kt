/*
 * Turns a nullable card or order status into display text. Each listed status first tries its
 * server-supplied translation from TranslateModel and falls back to a bundled string resource only
 * when that translation is empty. A null status gets the "not framed" label. Any status not
 * matched by an earlier branch takes the closed_text resource without looking at a translation.
 */
package ru.ralvodex.switips.ui.cards.switipscard

import android.content.res.Resources
import ru.ralvodex.switips.domain.entities.cards.Card2
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.cards.R

/**
 * The receiver is nullable so callers can pass a missing status directly, and resources are only
 * read when the translation comes back empty.
 */
fun Card2.Status?.statusLabel(
  resources: Resources,
  translateModel: TranslateModel
): String {
  // Each translation getter is called twice, once for the emptiness test and once for the returned
  // value.
  return when (this) {
    // Covers the case where the card has no status at all.
    null -> if (translateModel.not_framed().isNotEmpty()) translateModel.not_framed() else resources.getString(
      R.string.not_framed
    )
    Card2.Status.NewNotPerson -> if (translateModel.new_not_person().isNotEmpty()) translateModel.new_not_person() else resources.getString(
      R.string.new_not_person_text
    )
    Card2.Status.Wait -> if (translateModel.wait_2().isNotEmpty()) translateModel.wait_2() else resources.getString(
      R.string.wait_text
    )
    Card2.Status.NewAtPerson -> if (translateModel.new_at_person().isNotEmpty()) translateModel.new_at_person() else resources.getString(
      R.string.new_at_person_text
    )
    Card2.Status.Active -> if (translateModel.active().isNotEmpty()) translateModel.active() else resources.getString(
      R.string.active_text
    )
    Card2.Status.Blocked -> if (translateModel.blocked().isNotEmpty()) translateModel.blocked() else resources.getString(
      R.string.blocked_text
    )
    Card2.Status.Annuled -> if (translateModel.annuled().isNotEmpty()) translateModel.annuled() else resources.getString(
      R.string.annuled_text
    )
    Card2.Status.Closed -> if (translateModel.closed_card().isNotEmpty()) translateModel.closed_card() else resources.getString(
      R.string.closed_text
    )
    // New is shown with the "draft" translation key rather than an order-specific one.
    Card2.Status.New -> if (translateModel.draft().isNotEmpty()) translateModel.draft() else resources.getString(
      R.string.order_info_status_new
    )
    // From here on the order statuses use order-specific translation keys and order_info_status
    // resources.
    Card2.Status.InProgress -> if (translateModel.order_in_progress()
        .isNotEmpty()
    ) translateModel.order_in_progress() else resources.getString(R.string.order_info_status_in_progress)
    Card2.Status.Decline -> if (translateModel.order_declined()
        .isNotEmpty()
    ) translateModel.order_declined() else resources.getString(R.string.order_info_status_decline)
    // Failed uses the consult_bank translation, but its fallback resource is
    // order_info_status_failed.
    Card2.Status.Failed -> if (translateModel.consult_bank()
        .isNotEmpty()
    ) translateModel.consult_bank() else resources.getString(R.string.order_info_status_failed)
    // The final else never reads a translation and always shows the closed-card resource text.
    Card2.Status.Complete -> if (translateModel.order_completed()
        .isNotEmpty()
    ) translateModel.order_completed() else resources.getString(R.string.order_info_status_complete)
    else -> resources.getString(R.string.closed_text)
  }
}
