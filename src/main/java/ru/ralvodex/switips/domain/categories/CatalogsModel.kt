package ru.ralvodex.switips.domain.categories

/**
 * Declares no members; all its behaviour lives in CatalogsModelImpl.
 */
interface CatalogsModel
