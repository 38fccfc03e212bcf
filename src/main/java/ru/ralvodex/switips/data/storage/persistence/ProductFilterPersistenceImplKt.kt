/*
 * Process-wide mutable filter state shared by every ProductFilterPersistenceImpl; null means the
 * value was never set.
 */
@file:JvmName("ProductFilterPersistenceImplKt")

package ru.ralvodex.switips.data.storage.persistence

import java.math.BigDecimal

internal var currentSort: String? = null
internal var currentMinSum: BigDecimal? = null
internal var currentMaxSum: BigDecimal? = null
internal var currentOnlyEco: Boolean? = null
internal var currentOnlyWithImage: Boolean? = null
internal var currentOnlySale: Boolean? = null
