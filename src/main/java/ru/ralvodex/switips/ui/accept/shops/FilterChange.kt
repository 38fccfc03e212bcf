/*
 * Screen event with no payload; as a plain class, separate instances are never equal.
 */
package ru.ralvodex.switips.ui.accept.shops

class FilterChange: ScreenEvent()
