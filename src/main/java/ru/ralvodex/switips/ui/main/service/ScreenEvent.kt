/*
 * Sealed root of the screen events, so the presenter's when-expressions need no else branch.
 */
package ru.ralvodex.switips.ui.main.service

sealed class ScreenEvent
