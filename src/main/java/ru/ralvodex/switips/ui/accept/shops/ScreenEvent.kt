/*
 * Abstract base class with no members, extended by the shops screen events.
 */
package ru.ralvodex.switips.ui.accept.shops

abstract class ScreenEvent
