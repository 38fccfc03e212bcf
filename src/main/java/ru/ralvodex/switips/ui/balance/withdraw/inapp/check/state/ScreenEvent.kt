/*
 * Sealed event hierarchy: a data-free back event, an event carrying a list of State, and one
 * carrying a single State.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state

import ru.ralvodex.switips.domain.entities.profile.State

sealed class ScreenEvent

object BackEvent : ScreenEvent()

data class StatesChanges(val states: List<State>) : ScreenEvent()

data class StateChoiceStarted(val state: State) : ScreenEvent()
