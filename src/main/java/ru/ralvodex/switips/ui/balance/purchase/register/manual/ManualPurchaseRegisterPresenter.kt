package ru.ralvodex.switips.ui.balance.purchase.register.manual

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Midnight on 1 January 1970 in UTC, the Unix epoch instant.
 */
val EPOCH_DATE_TIME = ZonedDateTime.of(1970, 1, 1, 0, 0, 0, 0, ZoneId.of("UTC"))
