/*
 * Maps each card order status to a display string from this module's string resources.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import android.content.Context

import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.ui.cards.R

/**
 * This when is an expression with no else branch, so a new Status subtype stops compilation here
 * until it gets a branch.
 */
fun CardOrder.Status.asText(context: Context): String =
        when (this) {
            CardOrder.Status.NEW -> context.getString(R.string.order_info_status_new)
            CardOrder.Status.IN_PROGRESS -> context.getString(R.string.order_info_status_in_progress)
            CardOrder.Status.DECLINE -> context.getString(R.string.order_info_status_decline)
            CardOrder.Status.FAILED -> context.getString(R.string.order_info_status_failed)
            CardOrder.Status.COMPLETE -> context.getString(R.string.order_info_status_complete)
            is CardOrder.Status.UNKNOWN -> if (this.value.isEmpty())
                    context.getString(R.string.unknown_status_without_value)
                else
                    context.getString(R.string.unknown_status, this.value)
        }
