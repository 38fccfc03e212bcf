/*
 * A ScreenEvent with no fields, unlike OpenLinkStarted; as a plain class, it gets no generated
 * equals.
 */
package ru.ralvodex.switips.ui.promotions.search

class OpenedLinkStarted : ScreenEvent()
