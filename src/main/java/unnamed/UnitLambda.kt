/*
 * Supplies four shared no-argument actions that do nothing and return Unit. Each companion
 * instance carries its own id, from 0 to 3.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UnitLambda(@JvmField val id: Int) : Lambda<Unit>(0), Function0<Unit> {

	// The id selects which of the merged lambda bodies runs.
	override fun invoke() {
		when (id) {
			0 -> return

			1 -> return

			2 -> return

			3 -> return

			else -> throw NullPointerException()
		}
	}

	companion object {
		@JvmField
		val noopInstance = UnitLambda(0)

		@JvmField
		val noopInstance2 = UnitLambda(1)

		@JvmField
		val noopInstance3 = UnitLambda(2)

		@JvmField
		val noopInstance4 = UnitLambda(3)
	}
}
