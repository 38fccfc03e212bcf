package ru.ralvodex.switips.repository.accept

/**
 * Declares no members; code needing the methods must hold the implementation type.
 */
interface AcceptRepository
