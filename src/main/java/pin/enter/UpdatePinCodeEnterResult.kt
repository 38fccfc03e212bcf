/*
 * A screen action carrying the loading, content or error of a pin update.
 */
package pin.enter

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdatePinCodeEnterResult(val result: LceStateGeneric<Unit, Throwable>) : ScreenAction()
