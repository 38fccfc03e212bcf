/*
 * A ScreenEvent with no payload; only its type carries meaning.
 */
package ru.ralvodex.switips.ui.categories

class CategoriesRefreshStarted: ScreenEvent()
