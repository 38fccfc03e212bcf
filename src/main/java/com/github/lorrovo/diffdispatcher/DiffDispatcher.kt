package com.github.lorrovo.diffdispatcher

/**
 * Declares no members; implementations differ only by their ViewState type argument.
 */
interface DiffDispatcher<ViewState>
