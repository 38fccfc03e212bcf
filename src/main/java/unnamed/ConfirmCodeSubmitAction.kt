/*
 * Action chosen by arity: 0 asks a ConfirmCodePresenter's authentication model to send another
 * password-recovery code for the presenter's login, and 1 runs a wrapped function. It returns
 * null.
 */
package unnamed

import ru.ralvodex.switips.domain.authentication.AuthenticationModelImpl
import ru.ralvodex.switips.ui.authentication.restore.confirmcode.ConfirmCodePresenter

class ConfirmCodeSubmitAction(
        val arity: Int,
        val owner: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (arity) {
            0 -> ((owner as ConfirmCodePresenter).authenticationModel as AuthenticationModelImpl).sendAnotherPasswordRecoverCode(owner.login)
            1 -> (owner as Function0<*>).invoke()
            else -> throw NullPointerException()
        }
        return null
    }
}
