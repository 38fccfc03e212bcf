package com.github.lorrovo.diffdispatcher

/**
 * Implementations differ only by their ViewState type argument: each renders the fields of
 * [viewState] that differ from [previousViewState] (all of them when it is null).
 */
interface DiffDispatcher<ViewState> {
    fun dispatch(viewState: ViewState, previousViewState: ViewState?)
}
