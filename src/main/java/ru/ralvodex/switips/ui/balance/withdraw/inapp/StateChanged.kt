/*
 * Event carrying the newly selected State for the withdraw form.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.profile.State

internal class StateChanged(
    val state: State
) : ScreenEvent()
