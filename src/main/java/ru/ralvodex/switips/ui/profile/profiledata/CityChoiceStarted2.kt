/*
 * City choice event declared as a class, so each instance is distinct.
 */
package ru.ralvodex.switips.ui.profile.profiledata

class CityChoiceStarted2 : ScreenEvent()
