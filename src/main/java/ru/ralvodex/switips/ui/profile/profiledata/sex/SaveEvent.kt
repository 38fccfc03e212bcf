package ru.ralvodex.switips.ui.profile.profiledata.sex

/**
 * Событие, сообщающее о сохранении выбранного пола
 */
object SaveEvent : ScreenEvent()
