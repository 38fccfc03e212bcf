package unnamed

import kotlin.jvm.internal.Lambda

class ForwardingLambda(@JvmField val id: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

	// The id selects which of the merged lambda bodies runs.
	override fun invoke(): Any? {
		// Ids 0 and 1 both call target and discard its result, returning null. Other ids throw.
		when (id) {
			0 -> {
				(target as Function0<*>).invoke()
				return null
			}

			1 -> {
				(target as Function0<*>).invoke()
				return null
			}

			else -> throw NullPointerException()
		}
	}
}
