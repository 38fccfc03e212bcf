/*
 * Wraps a Boolean flag in SwitipsCardChanged, so false becomes isSwitipsCard = false.
 */
package ru.ralvodex.switips.ui.shops

object SwitipsCardChangedMapper : (Boolean) -> SwitipsCardChanged {
    override fun invoke(enabled: Boolean): SwitipsCardChanged {
        return SwitipsCardChanged(isSwitipsCard = enabled)
    }
}
