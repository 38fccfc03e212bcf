package ru.ralvodex.switips.domain.story

/**
 * Declares no members, so progress and close streams need the StoryModelImpl type.
 */
interface StoryModel
