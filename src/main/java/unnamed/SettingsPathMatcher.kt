/*
 * Tests a path against "/settings", giving the same answer for both kinds.
 */
package unnamed

class SettingsPathMatcher(val kind: Int) : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        return when (this.kind) {
            // The match is exact, so "/settings/" or "/Settings" return false.
            0 -> path == "/settings"
            1 -> path == "/settings"
            else -> throw NullPointerException()
        }
    }

    companion object {
        val zeroArg: SettingsPathMatcher = SettingsPathMatcher(0)
        val oneArg: SettingsPathMatcher = SettingsPathMatcher(1)
    }
}
