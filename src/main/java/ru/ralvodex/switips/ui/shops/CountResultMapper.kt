/*
 * Wraps an integer count unchanged in CountResult, so 7 becomes CountResult(count = 7).
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

object CountResultMapper : Function<Int, CountResult> {
    override fun apply(t: Int): CountResult {
        val count = t
        return CountResult(
          count = count
        )
    }
}
