/*
 * A ScreenEvent subtype with no fields, so an instance is known only by its type and equals only
 * itself.
 */
package ru.ralvodex.switips.ui.profile.settings

class BackStarted : ScreenEvent()
