package ru.ralvodex.switips.domain.accept

/**
 * Declares no members, so callers must use AcceptSearchModelImpl to send requests.
 */
interface AcceptSearchModel
