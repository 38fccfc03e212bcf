package ru.ralvodex.switips.ui.stories.screen

import toothpick.config.Module

/**
 * Installed into the story's scope before it opens the shops; its callers bind nothing through it.
 */
class ShopsFilterExternalModule : Module()
