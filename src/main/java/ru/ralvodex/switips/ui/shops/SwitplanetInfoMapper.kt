/*
 * Maps every Unit emission to the same SwitplanetInfo value and ignores the input.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

object SwitplanetInfoMapper : Function<Unit, SwitplanetInfo> {
    override fun apply(t: Unit): SwitplanetInfo {
        return SwitplanetInfo
    }
}
