/*
 * Payload-free ScreenEvent singleton, so every emission is the same instance.
 */
package ru.ralvodex.switips.ui.accept.search

object OpenFeedback : ScreenEvent()
