package ru.ralvodex.switips.domain.changepass

/**
 * Declares no members, so changePassword can only be reached through PasswordModelImpl.
 */
interface PasswordModel
