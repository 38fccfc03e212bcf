/*
 * Event sent to the presenter when the toolbar's navigation button is clicked.
 */
package ru.ralvodex.switips.ui.paypass.restore

class BackStarted : ScreenEvent()
