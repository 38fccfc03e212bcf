/*
 * Lists the sex values, with NOT_SPECIFIED as the choice when none is set.
 */
package ru.ralvodex.switips.domain.entities.profile

enum class Sex {
    MALE,
    FEMALE,
    NOT_SPECIFIED
}
