/*
 * Sealed root of every event this screen's package can emit.
 */
package ru.ralvodex.switips.ui.accept.inmap

sealed class ScreenEvent
