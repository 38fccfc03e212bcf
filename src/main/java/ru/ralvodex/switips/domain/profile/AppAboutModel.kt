package ru.ralvodex.switips.domain.profile

/**
 * Declares no members; AppAboutModelImpl is its implementation here.
 */
interface AppAboutModel
