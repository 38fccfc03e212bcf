package ru.ralvodex.switips.ui.profile.profiledata.sex

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Событие, сообщающее об изменении состояния сохранения пола
 */
data class SexChangedState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
