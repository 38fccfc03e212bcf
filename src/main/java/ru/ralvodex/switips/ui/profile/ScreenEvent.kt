/*
 * The sealed root of profile events, so its subclasses form a closed set.
 */
package ru.ralvodex.switips.ui.profile

sealed class ScreenEvent
