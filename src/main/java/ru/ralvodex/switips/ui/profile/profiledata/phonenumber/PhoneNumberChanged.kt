/*
 * An event carrying a phone number that may be null; as a data class, events with equal payloads
 * are equal.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiPhoneNumber

data class PhoneNumberChanged(val phone: UiPhoneNumber?) : ScreenEvent()
