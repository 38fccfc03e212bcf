/*
 * Payload-free screen event; as a plain class, equality is by identity.
 */
package ru.ralvodex.switips.ui.cards

class GotoAddGPayRendered: ScreenEvent()
