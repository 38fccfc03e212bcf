/*
 * Action wrapping an LCE state with Unit content and Throwable as error.
 */
package pin.enter

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LogoutState(val state: LceStateGeneric<Unit, Throwable>) : ScreenAction()
