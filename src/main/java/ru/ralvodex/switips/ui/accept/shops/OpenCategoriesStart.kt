/*
 * Screen event with no payload; as a plain class, instances compare by identity.
 */
package ru.ralvodex.switips.ui.accept.shops

class OpenCategoriesStart: ScreenEvent()
