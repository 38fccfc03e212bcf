package ru.ralvodex.switips.ui.profile.profiledata.sex

import ru.ralvodex.switips.domain.entities.profile.Sex

/**
 * Событие, сообщающее о том, что в UI подтянулся исходный пол
 */
data class SexInitChanged(val sex: Sex) : ScreenEvent()
