/*
 * Event reported once the order URL has been handed off for opening; the reducer then clears
 * gotoUrl.
 */
package ru.ralvodex.switips.ui.cards.landing

class GotoOrderRendered : ScreenEvent()
