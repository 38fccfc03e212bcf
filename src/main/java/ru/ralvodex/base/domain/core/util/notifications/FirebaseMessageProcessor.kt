package ru.ralvodex.base.domain.core.util.notifications

/**
 * Declares no members, so implementers need no particular methods.
 */
interface FirebaseMessageProcessor
