package ru.ralvodex.switips.ui.balance.withdraw.inapp

/**
 * Событие необходимо для того что бы сбросить
 * запрос на показ диалога об необходимости установить
 * пароль для вывода средств
 */
internal class SetPayPassDialogIsShowed : ScreenEvent()
