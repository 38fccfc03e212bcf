/*
 * The sealed root type for this package's screen events.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

sealed class ScreenEvent
