/*
 * An event wrapping a non-null load state whose error type is Throwable; events with equal states
 * are equal.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class PhoneNumberStateChanged(val phoneState: LceStateGeneric<Unit, Throwable>): ScreenEvent()
