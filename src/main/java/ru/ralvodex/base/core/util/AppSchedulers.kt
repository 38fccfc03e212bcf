package ru.ralvodex.base.core.util

/**
 * Declares no members. ReactiveModel casts it to DefaultAppSchedulers to get its scheduler.
 */
interface AppSchedulers
