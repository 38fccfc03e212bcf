/*
 * Extracts updateSendCodeState from a profile state and, on every state it maps, first calls
 * model.startSmsTimer() as a side effect.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal class UpdatePhoneNumberSendCodeStateMapper(private val model: ProfileModelImpl) : Function<ProfileModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(state: ProfileModelImpl.State): LceStateGeneric<Unit, Throwable> {
        model.startSmsTimer()
        // Throws NullPointerException when null, after the timer call already ran.
        return state.updateSendCodeState!!
    }
}
