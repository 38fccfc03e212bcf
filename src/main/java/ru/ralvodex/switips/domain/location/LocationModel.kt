package ru.ralvodex.switips.domain.location

/**
 * Declares no members, so callers must cast to the implementation to use it.
 */
interface LocationModel
