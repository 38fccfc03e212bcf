/*
 * An abstract base with no members, which every event type in this package extends.
 */
package ru.ralvodex.switips.ui.profile.settings

abstract class ScreenEvent
