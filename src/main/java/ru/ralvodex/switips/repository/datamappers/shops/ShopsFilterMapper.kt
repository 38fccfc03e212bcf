package ru.ralvodex.switips.repository.datamappers.shops

/**
 * Declares no members, so it adds nothing callers can use.
 */
interface ShopsFilterMapper
