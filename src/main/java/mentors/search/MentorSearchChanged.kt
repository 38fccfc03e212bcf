/*
 * A ScreenEvent data class carrying one search string, compared by its value.
 */
package mentors.search

internal data class MentorSearchChanged(
    val searchName: String
) : ScreenEvent()
