/*
 * Wraps a Boolean flag in VipChanged, so true becomes isVip = true.
 */
package ru.ralvodex.switips.ui.shops

object VipChangedMapper : (Boolean) -> VipChanged {
    override fun invoke(enabled: Boolean): VipChanged {
        return VipChanged(isVip = enabled)
    }
}
