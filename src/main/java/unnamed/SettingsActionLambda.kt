/*
 * Kinds 0 to 7 invoke the target as a function. Kinds 8 and 9 switch the push setting on and off
 * through the profile model. Every known kind returns null.
 */
package unnamed

import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.ui.profile.settings.SettingsPresenter

class SettingsActionLambda(val kind: Int, val target: Any) : Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0, 1, 2, 3, 4, 5, 6, 7 -> {
            (target as Function0<*>).invoke()
            null
        }
        8 -> {
            ((target as SettingsPresenter).profileModel as ProfileModelImpl).updatePushSetting(true)
            null
        }
        9 -> {
            ((target as SettingsPresenter).profileModel as ProfileModelImpl).updatePushSetting(false)
            null
        }
        else -> throw NullPointerException()
    }
}
