/*
 * Creates StoryModelImpl with no dependencies, so the scope passed in is never consulted; both
 * annotation queries report false.
 */
package ru.ralvodex.switips.domain.story

import toothpick.Factory
import toothpick.Scope

class `StoryModelImpl$$Factory` : Factory<StoryModelImpl> {
    override fun createInstance(scope: Scope): StoryModelImpl = StoryModelImpl()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
