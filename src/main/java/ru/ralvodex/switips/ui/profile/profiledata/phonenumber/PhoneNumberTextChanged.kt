/*
 * An event carrying raw phone text that may be null; events with the same text compare equal.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

data class PhoneNumberTextChanged(val phoneText: String?) : ScreenEvent()
