/*
 * Maps a cashback status to true only for Gold, which is the same check goldStatus in
 * ShopsFilterModelImpl makes.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus

object GoldStatusMapper : Function<CashbackStatus, Boolean> {
    override fun apply(status: CashbackStatus ): Boolean {
        return status == CashbackStatus.Gold
    }

}
