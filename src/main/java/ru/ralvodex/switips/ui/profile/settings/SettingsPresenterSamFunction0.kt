/*
 * Adapts a Kotlin lambda to RxJava's Function by forwarding each apply call to it.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

class SettingsPresenterSamFunction0(
  private val function: (Any) -> Any
) : Function<Any, Any> {
  override fun apply(t: Any): Any {
    return function(t)
  }
}
