/*
 * Adapts a Kotlin (String) -> PinCodeStoreState function to RxJava's Function interface; apply
 * only delegates.
 */
package ru.ralvodex.switips.repository.authentication

import authentication.PinCodeStoreState

import io.reactivex.functions.Function

class PinCodeStoreStateFunction(private val function: (String) -> PinCodeStoreState) :
    Function<String, PinCodeStoreState> {

  override fun apply(value: String): PinCodeStoreState {
    return function.invoke(value)
  }

}
