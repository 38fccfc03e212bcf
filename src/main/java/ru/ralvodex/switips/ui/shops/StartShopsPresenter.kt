package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType

/**
 * Public top-level shorthand for RouterTransitionType.None, visible outside this package too.
 */
val none = RouterTransitionType.None
