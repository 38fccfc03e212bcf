package ru.ralvodex.switips.domain.categories

/**
 * Declares no members, so it carries no behaviour by itself.
 */
interface CategoryModel
