/*
 * Screen event with no payload; only its type carries meaning.
 */
package ru.ralvodex.switips.ui.categories

class CategorySelectStarted : ScreenEvent()
