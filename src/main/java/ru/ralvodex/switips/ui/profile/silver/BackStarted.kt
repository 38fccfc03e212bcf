/*
 * Payload-free singleton event in the sealed ScreenEvent hierarchy.
 */
package ru.ralvodex.switips.ui.profile.silver

object BackStarted : ScreenEvent()
