/*
 * Sealed root type, so a `when` over these events can be checked for exhaustiveness.
 */
package ru.ralvodex.switips.ui.profile.about

sealed class ScreenEvent
