/*
 * Converts a loading, content and error state with a Throwable error into one whose error is
 * display text, keeping isLoading and content unchanged.
 */
package ru.ralvodex.switips.ui.core.util

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault

/**
 * A null error stays null. A non-null one is turned into a message through
 * toUiErrorMessageOrDefault.
 */
internal fun <T> LceStateGeneric<out T, out Throwable>.toLceStateUiModel(
  resourceReader: ResourceReader,
  translateModel: TranslateModel
): LceStateGeneric<T, String> = LceStateGeneric(
  isLoading,
  content,
  error?.toUiErrorMessageOrDefault(resourceReader = resourceReader, translateModel =  translateModel)
)
