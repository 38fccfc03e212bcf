/*
 * An analytics event with category and action, plus an optional label and value.
 */
package com.torlatec.analytics.entity

data class Event(val category: String, val action: String, val label: String? = null, val value: Int? = null)
