package ru.ralvodex.base.domain.core.util

/**
 * The app version as the About screen shows it.
 */
interface Version {
  fun name(): String
}
