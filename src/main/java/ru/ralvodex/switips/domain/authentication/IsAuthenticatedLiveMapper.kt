/*
 * Maps a current user id to true unless it equals the guest marker "__guest".
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.functions.Function

internal object IsAuthenticatedLiveMapper: Function<String, Boolean> {
  override fun apply(t: String): Boolean {
    return (t != "__guest")
  }
}
