/*
 * A data-free ScreenEvent singleton; every use shares one instance.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

object SavePhoneNumberStart : ScreenEvent()
