/*
 * Wraps each selected Balance in a new SelectBalanceIntent, so balance selections enter the stream
 * as intents.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.balance.Balance

internal object SelectBalanceIntentMapper : Function<Balance, SelectBalanceIntent> {
    override fun apply(it: Balance): SelectBalanceIntent {
        return SelectBalanceIntent(
            it
        )
    }
}
