package ru.ralvodex.switips.repository.shops

/**
 * Declares no members and works only as an injectable type.
 */
interface FilterShopsCountRepository
