/*
 * Converts fingerprint authentication results into the dialog's result types for an RxJava
 * Function. The dialog types are Failed, KeyInvalidated, Decrypted, Help and Error. Two shared
 * instances exist, with ids 0 and 1, and both branches map the same way. Decrypted, Help and Error
 * copy their payload (value, message, error) into the new object. Failed and KeyInvalidated map to
 * single shared objects.
 */
package unnamed

import io.reactivex.functions.Function
import ru.ralvodex.base.fingerprint.entity.FingerprintAuthResult
import ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.Decrypted
import ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.Error
import ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.Failed
import ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.Help
import ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.KeyInvalidated

class FingerprintResultMapper<T, R>(@JvmField val id: Int) : Function<T, R> {

	// The id selects which of the merged mapping bodies runs.
	@Suppress("UNCHECKED_CAST")
	override fun apply(from: T): R {
		when (id) {
			0 -> {
				// An input that is not a FingerprintAuthResult fails this cast, so the mapper only
				// accepts that type.
				from as FingerprintAuthResult
				if (from is FingerprintAuthResult.Failed) {
					return Failed as R
				}
				if (from is FingerprintAuthResult.KeyInvalidated) {
					return KeyInvalidated as R
				}
				if (from is FingerprintAuthResult.Decrypted) {
					return Decrypted(from.value) as R
				}
				if (from is FingerprintAuthResult.Help) {
					return Help(from.message) as R
				}
				if (from is FingerprintAuthResult.Error) {
					return Error(from.error) as R
				}
				// Any result subtype not matched above falls back to Failed, so a new subtype is
				// reported as a failure rather than throwing.
				return Failed as R
			}

			1 -> {
				from as FingerprintAuthResult
				if (from is FingerprintAuthResult.Failed) {
					return Failed as R
				}
				if (from is FingerprintAuthResult.KeyInvalidated) {
					return KeyInvalidated as R
				}
				if (from is FingerprintAuthResult.Decrypted) {
					return Decrypted(from.value) as R
				}
				if (from is FingerprintAuthResult.Help) {
					return Help(from.message) as R
				}
				if (from is FingerprintAuthResult.Error) {
					return Error(from.error) as R
				}
				return Failed as R
			}

			else -> throw NullPointerException()
		}
	}

	/**
	 * The id is checked only in apply, so constructing with an id other than 0 or 1 succeeds and
	 * then throws on the first mapping.
	 */
	companion object {
		@JvmField
		val plainMapper = FingerprintResultMapper<Any, Any>(0)

		@JvmField
		val mapper = FingerprintResultMapper<Any, Any>(1)
	}
}
