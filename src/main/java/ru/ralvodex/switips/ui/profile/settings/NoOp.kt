/*
 * A ScreenEvent with no fields, so it is matched by its type alone.
 */
package ru.ralvodex.switips.ui.profile.settings

class NoOp : ScreenEvent()
