package ru.ralvodex.switips.ui.balance.balance.details.filter

import org.threeten.bp.LocalDateTime

/**
 * Сообщение которое уведомляет о том, что нужно сохранить диапазон дат
 */
class UpdateDateSelected(val selectedDate: Pair<LocalDateTime?, LocalDateTime?>) : ScreenEvent()
