package ru.ralvodex.switips.domain.profile

/**
 * Declares no members, so implementers owe it no methods.
 */
interface ProfileModel
