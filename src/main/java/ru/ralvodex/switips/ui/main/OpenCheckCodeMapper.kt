/*
 * Maps every Unit emission to the single OpenCheckCode object.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

object OpenCheckCodeMapper : Function<Unit, OpenCheckCode> {
    override fun apply(it: Unit): OpenCheckCode {
        return OpenCheckCode
    }
}
