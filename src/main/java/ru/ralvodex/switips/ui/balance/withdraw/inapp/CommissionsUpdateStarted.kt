package ru.ralvodex.switips.ui.balance.withdraw.inapp

/**
 * Dataless event object; a new instance never equals an earlier one.
 */
class CommissionsUpdateStarted : ScreenEvent()
