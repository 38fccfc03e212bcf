/*
 * A private predicate on command strings that rejects every input.
 */
package ru.ralvodex.switips.ui.stories.screen

private object NoCommandFilter: (String) -> Boolean {
    override fun invoke(command: String): Boolean {
        return false
    }
}
