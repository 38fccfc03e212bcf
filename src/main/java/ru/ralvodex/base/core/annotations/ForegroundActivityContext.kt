/*
 * Runtime-retained javax.inject qualifier that picks out one binding among several of the same
 * type.
 */
package ru.ralvodex.base.core.annotations

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForegroundActivityContext
