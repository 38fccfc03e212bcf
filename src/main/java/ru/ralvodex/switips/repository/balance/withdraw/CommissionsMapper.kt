/*
 * Turns the stored commission rows into one Commissions value with a fixed slot per payment
 * system, and serves as the map step of the repository's live commissions stream.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import io.reactivex.functions.Function

import ru.ralvodex.switips.data.storage.entities.CommissionSM
import ru.ralvodex.switips.domain.entities.withdraw.Commissions

object CommissionsMapper : Function<List<CommissionSM>, Commissions> {
    override fun apply(list: List<CommissionSM>): Commissions {
        // Each system is matched by exact string, and only the first matching row is used; a
        // missing row yields a commission and percent of "0".
        val qiwi = list.firstOrNull { it.system == "qiwi" }
        val yandex = list.firstOrNull { it.system == "yandex" }
        val card = list.firstOrNull { it.system == "card" }
        val ePayment = list.firstOrNull { it.system == "ePayment" }

        return Commissions(
                qiwi = Commissions.Commission(qiwi?.commission ?: "0", qiwi?.percent ?: "0"),
                yandex = Commissions.Commission(yandex?.commission ?: "0", yandex?.percent ?: "0"),
                card = Commissions.Commission(card?.commission ?: "0", card?.percent ?: "0"),
                ePayment = Commissions.Commission(ePayment?.commission
                        ?: "0", ePayment?.percent ?: "0")
        )
    }
}
