package ru.ralvodex.switips.domain.main

/**
 * Declares no members; all behaviour shown lives in MainModelImpl.
 */
interface MainModel
