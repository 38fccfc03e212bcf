/*
 * A ScreenEvent with no fields; as a plain class, it gets no generated equals or copy.
 */
package ru.ralvodex.switips.ui.promotions.search

class BackStarted : ScreenEvent()
