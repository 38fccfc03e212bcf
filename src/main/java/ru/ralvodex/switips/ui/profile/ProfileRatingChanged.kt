/*
 * Carries the profile rating as a pair of Ints, compared by value.
 */
package ru.ralvodex.switips.ui.profile

data class ProfileRatingChanged(val ratingProfile: Pair<Int, Int>):ScreenEvent()
