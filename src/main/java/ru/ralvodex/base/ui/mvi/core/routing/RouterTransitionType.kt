/*
 * Screen transition; ConductorAppRouter turns None into no change handler.
 */
package ru.ralvodex.base.ui.mvi.core.routing

enum class RouterTransitionType { Fade, Horizontal, None, Vertical }
