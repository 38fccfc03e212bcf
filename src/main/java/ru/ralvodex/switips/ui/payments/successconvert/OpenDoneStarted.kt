/*
 * Event object the presenter emits for each done-button click, triggering navigation.
 */
package ru.ralvodex.switips.ui.payments.successconvert

object OpenDoneStarted : ScreenEvent()
