/*
 * Screen event that wraps a load state whose error is a Throwable.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SecondStateChanged(val secondState : LceStateGeneric<Unit, Throwable>) : ScreenEvent()
