/*
 * An analytics error event that carries only a text description.
 */
package com.torlatec.analytics.entity

data class ErrorEvent(val description: String)
