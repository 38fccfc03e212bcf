/*
 * Payload-free ScreenEvent; one singleton instance serves every dispatch.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

object ClearErrorMessage: ScreenEvent()
