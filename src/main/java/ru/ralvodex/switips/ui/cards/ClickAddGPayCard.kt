/*
 * Screen event with no payload; instances compare by identity, not content.
 */
package ru.ralvodex.switips.ui.cards

class ClickAddGPayCard: ScreenEvent()
