/*
 * A sealed base, which restricts event subclasses to this module and package.
 */
package ru.ralvodex.switips.ui.location

sealed class ScreenEvent
