package ru.ralvodex.switips.ui.profile.profiledata

/**
 * Base type of the profile data screen events.
 */
sealed class ScreenEvent
