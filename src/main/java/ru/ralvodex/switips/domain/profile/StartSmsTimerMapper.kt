/*
 * Narrows each emitted Long to Int for the SMS timer count.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Function

internal object StartSmsTimerMapper : Function<Long, Int> {
    override fun apply(value: Long): Int {
        // Values outside Int range wrap, e.g. 2147483648 becomes -2147483648.
        return value.toInt()
    }
}
