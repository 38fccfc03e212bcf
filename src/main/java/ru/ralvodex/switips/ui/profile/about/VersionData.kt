/*
 * Event holding a mutable version string, which is null by default.
 */
package ru.ralvodex.switips.ui.profile.about

data class VersionData(var version: String? = null) : ScreenEvent()
