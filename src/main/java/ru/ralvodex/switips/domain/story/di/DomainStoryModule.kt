/*
 * Binds StoryModel to StoryModelImpl, one instance per installing scope, so all injectors share
 * one timer.
 */
package ru.ralvodex.switips.domain.story.di

import ru.ralvodex.switips.domain.story.StoryModel
import ru.ralvodex.switips.domain.story.StoryModelImpl

import toothpick.config.Module

class DomainStoryModule : Module() {
    init {
        bind(StoryModel::class.java).to(StoryModelImpl::class.java).singletonInScope()
    }
}
