/*
 * RxJava Function that turns a fingerprint authentication result into the matching dialog result
 * object, the same way for arity 0 and 1. The two companion instances let callers reuse a mapper
 * instead of creating a new one.
 */
package unnamed

import io.reactivex.functions.Function
import ru.ralvodex.base.fingerprint.entity.FingerprintAuthResult
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.Decrypted
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.Encrypted
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.Failed
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.Help
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.KeyInvalidated

class FingerprintResultMapper2(
        val arity: Int
) : Function<FingerprintAuthResult, Any> {
    override fun apply(p1: FingerprintAuthResult) = when (arity) {
        0 -> map(p1)
        1 -> map(p1)
        else -> throw NullPointerException()
    }

    /**
     * Data is passed across field by field: value for Encrypted and Decrypted, message for Help
     * and error for Error. KeyInvalidated and Failed carry nothing, and any other subtype falls
     * back to Failed.
     */
    private fun map(result: FingerprintAuthResult): Any = when (result) {
        is FingerprintAuthResult.Failed -> Failed
        is FingerprintAuthResult.KeyInvalidated -> KeyInvalidated
        is FingerprintAuthResult.Encrypted -> Encrypted(result.value)
        is FingerprintAuthResult.Decrypted -> Decrypted(result.value)
        is FingerprintAuthResult.Help -> Help(result.message)
        is FingerprintAuthResult.Error -> ru.ralvodex.switips.ui.auth.fingerprint.dialog.Error(result.error)
        else -> Failed
    }

    companion object {
        val zeroArity = unnamed.FingerprintResultMapper2(0)
        val oneArity = unnamed.FingerprintResultMapper2(1)
    }
}
