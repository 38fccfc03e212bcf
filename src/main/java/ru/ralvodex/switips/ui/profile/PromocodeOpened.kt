/*
 * A ScreenEvent with no payload, used as one shared instance.
 */
package ru.ralvodex.switips.ui.profile

object PromocodeOpened : ScreenEvent()
