package ru.ralvodex.switips.repository.categires

/**
 * Declares no members, so implementations carry no contract here.
 */
interface CategoryRepository
