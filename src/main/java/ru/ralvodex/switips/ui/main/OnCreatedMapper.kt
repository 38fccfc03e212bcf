/*
 * Maps any emitted MainScreenState to the OnCreated event and discards the state's contents.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

import ru.ralvodex.switips.ui.routing.MainScreenState

object OnCreatedMapper : Function<MainScreenState, OnCreated> {
        override fun apply(state: MainScreenState) = OnCreated
    }
