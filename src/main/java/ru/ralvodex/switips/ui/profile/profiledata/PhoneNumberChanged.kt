/*
 * Event carrying the new phone number value, which may be null.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiPhoneNumber

data class PhoneNumberChanged(val phoneNumber: UiPhoneNumber?) : ScreenEvent()
