package ru.ralvodex.switips.ui.profile.profiledata.sex

import ru.ralvodex.switips.domain.entities.profile.Sex

/**
 * Событие, сообщающее об изменении выбора пола
 */
data class SexChanged(val sex: Sex) : ScreenEvent()
