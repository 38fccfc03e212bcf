package ru.ralvodex.switips.domain.location

/**
 * Declares no members, and nothing in these files implements it.
 */
interface SelectedLocationModel
